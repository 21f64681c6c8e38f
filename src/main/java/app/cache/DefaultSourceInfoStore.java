/*
 * A no-op SourceInfoStore: lookups by uuid or url always return null, and put, putByUuid and
 * release do nothing, so nothing is ever stored.
 */
package app.cache;

import app.cache2.CacheInfo;

public class DefaultSourceInfoStore implements SourceInfoStore {
    @Override
    public CacheInfo getByUuid(String uuid) {
        return null;
    }

    @Override
    public void put(String url, CacheInfo sourceInfo) {
    }

    @Override
    public void putByUuid(String uuid, CacheInfo sourceInfo) {
    }

    @Override
    public CacheInfo get(String url) {
        return null;
    }

    @Override
    public void release() {
    }
}
