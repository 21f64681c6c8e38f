/*
 * Reuses the stored record for this uuid when one exists and marks the source as cached; otherwise
 * it creates a fresh record with a file type taken from the URL. The record is written back after
 * response headers are parsed and again on completion, and it takes the file path once the file is
 * ready.
 */
package proxy.source;

import app.cache.SourceCache;
import cache.proxy.SourceInfo;
import proxy.header.HeaderInjector;
import util.ProxyConfig;

public class Mp4CachedSource extends AbstractProxySource {

    @Override
    public void initCacheItem() {
        cacheItem = sourceInfoStorage.get(uuid);
        fromCache = cacheItem != null;
        if (cacheItem == null) {
            cacheItem = new SourceInfo(uuid, url, -2147483648L, ProxyConfig.getMime(url));
            cacheItem.setFileType(ProxyConfig.getFileType(url));
        }
    }

    @Override
    public void parseResponse() {
        super.parseResponse();
        sourceInfoStorage.putByUuid(cacheItem.uuid, cacheItem);
    }

    @Override
    public void onComplete() {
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
     * Replaces the record outright with one of the given size and a fixed mp4 mime, and marks it
     * cached.
     */
    public void initContent(String url, long size) {
        cacheItem = new SourceInfo(url, size, "video/mp4");
        this.fromCache = true;
    }

    public Mp4CachedSource(String uuid, String url, SourceCache sourceInfoStorage, HeaderInjector headerInjector) {
        super(uuid, url, sourceInfoStorage, headerInjector);
    }
}
