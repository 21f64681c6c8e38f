/*
 * Contract for storing and retrieving SourceInfo by URL or uuid, plus a release hook.
 */
package app.cache;

import cache.proxy.SourceInfo;

public interface SourceCache {


    SourceInfo getByUuid(String uuid);

    void putByUrl(String url, SourceInfo sourceInfo);

    void putByUuid(String uuid, SourceInfo sourceInfo);

    SourceInfo get(String url);


    void release();
}
