/*
 * Handles the record like the cached mp4 variant, except that a fresh record is always typed "ts".
 * The record is loaded from storage by uuid when present, written back after headers are parsed
 * and on completion, and given the file path when ready.
 */
package proxy.source;

import app.cache.SourceCache;
import cache.proxy.SourceInfo;
import proxy.header.HeaderInjector;
import util.ProxyConfig;

public class TsSource extends AbstractProxySource {

    @Override
    public void initCacheItem() {
        cacheItem = sourceInfoStorage.get(uuid);
        fromCache = cacheItem != null;
        if (cacheItem == null) {
            cacheItem = new SourceInfo(uuid, url, -2147483648L, ProxyConfig.getMime(url));
            cacheItem.setFileType("ts");
        }
    }

    @Override
    public void parseResponse() {
        super.parseResponse();
        // 保存到存储中
        sourceInfoStorage.putByUuid(cacheItem.uuid, cacheItem);
    }

    @Override
    public void onComplete() {
        // 保存到存储中
        sourceInfoStorage.putByUuid(cacheItem.uuid, cacheItem);
    }

    @Override
    public void onFileReady(String file) {
        super.onFileReady(file);
        if (cacheItem != null) {
            cacheItem.setPath(file);
        }

    }

    /**
     * Installs a record of the given size with the MPEG-TS mime and marks it cached.
     */
    public void initContent(String url, long size) {
        cacheItem = new SourceInfo(url, size, "video/mp2t");
        this.fromCache = true;
    }

    public TsSource(String uuid, String url, SourceCache sourceInfoStorage, HeaderInjector headerInjector) {
        super(uuid, url, sourceInfoStorage, headerInjector);
    }
}
