/*
 * Builds a fresh record with a file type from the URL and never reads or writes storage, so
 * fromCache stays false unless initContent installs a record of known size with an mp4 mime.
 */
package proxy.source;

import app.cache.SourceCache;
import cache.proxy.SourceInfo;
import proxy.header.HeaderInjector;
import util.ProxyConfig;

public class Mp4Source extends AbstractProxySource {

    @Override
    public void initCacheItem() {
        fromCache = false;
        if (cacheItem == null) {
            cacheItem = new SourceInfo(uuid, url, -2147483648L, ProxyConfig.getMime(url));
            cacheItem.setFileType(ProxyConfig.getFileType(url));
        }
    }

    public void initContent(String url, long size) {
        cacheItem = new SourceInfo(url, size, "video/mp4");
        this.fromCache = true;
    }


    public Mp4Source(String uuid, String url, SourceCache sourceInfoStorage, HeaderInjector headerInjector) {
        super(uuid, url, sourceInfoStorage, headerInjector);
    }

    @Override
    public void parseResponse() {
        super.parseResponse();
    }

    @Override
    public void onComplete() {
    }
}
