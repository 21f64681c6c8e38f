/*
 * SourceCache that stores nothing: writes are discarded and every lookup returns null, so callers
 * behave as if no cached source info ever exists.
 */
package app.cache;

import cache.proxy.SourceInfo;

public class NoopSourceCache implements SourceCache {
    @Override
    public SourceInfo getByUuid(String uuid) {
        return null;
    }

    @Override
    public void putByUrl(String url, SourceInfo sourceInfo) {

    }

    @Override
    public void putByUuid(String uuid, SourceInfo sourceInfo) {

    }

    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void release() {

    }
}
