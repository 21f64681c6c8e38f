/*
 * Contract for saving and reading CacheInfo records, keyed either by url or by uuid, plus a
 * release call.
 */
package app.cache;

import app.cache2.CacheInfo;

public interface SourceInfoStore {
    CacheInfo getByUuid(String uuid);

    void put(String url, CacheInfo sourceInfo);

    void putByUuid(String uuid, CacheInfo sourceInfo);

    CacheInfo get(String url);

    void release();
}
