/*
 * Answers an mp4 request from a file that the ProxyHandler provider reports as cached. When no
 * such file is known, it falls back to Mp4ProxyCache's own handling. On a hit, it refreshes the
 * ParamCache entry, gives the Mp4Source the cached length and replies through responseWithCache.
 */
package proxy.cache;

import app.proxy.ProxyRequest;
import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;

import proxy.model.CacheFileInfo;
import proxy.source.Mp4Source;
import proxy.source.ProxySource;
import storage.FileCache;
import proxy.storage.ParamCache;
import proxy.util.CacheConfig;
import app.common.Logger;

public class Mp4ParamProxyCache extends Mp4ProxyCache {

    public Mp4ParamProxyCache(String url, ProxySource source, FileCache cache) {
        super(url, source, cache);
    }

    @Override
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {
        // When counting is enabled, the traffic counter restarts for each request;
        // ProxyHandler.writeTsBody adds to it.
        if (CacheConfig.enabled) {
            CacheConfig.resetCounter();
        }
        CacheFileInfo cacheInfo = findCacheInfo(request);
        File cacheFile = cacheInfo != null ? cacheInfo.getFile() : null;
        if (Logger.enabled) {
            Logger.tagInfo(tag, "Mp4ParamProxyCache processRequest cacheFile = " + cacheFile);
            Logger.tagInfo(tag, "Mp4ParamProxyCache proxy = " + request.url);
        }
        // A missing provider, missing info, or info without a file all lead to the parent's
        // handling.
        if (cacheFile == null) {
            super.processRequest(request, socket);
            return;
        }
        if (cacheInfo != null && cache != null && cache instanceof ParamCache) {
            // The result of resetCache is only logged and does not affect the reply.
            boolean resetFlag = ((ParamCache) cache).resetCache(cacheFile, cacheInfo.getUrl(), cacheInfo.getMime(), cacheInfo.getLength(), cacheInfo.getFlag());
            if (Logger.enabled) {
                Logger.tagInfo(tag, String.format("Mp4ParamProxyCache resetCache len=%s resetCacheFlag=%s ", cacheInfo.getLength(), resetFlag));
            }
        }
        // The source must be an Mp4Source. initMp4Cache gets the length from the cache info and is
        // called before responseWithCache reads from the source.
        Mp4Source mp4Source = (Mp4Source) this.source;
        mp4Source.setRequest(request);
        mp4Source.initMp4Cache(mp4Source.getCachedUrl(), cacheInfo.getLength());

        this.offset = request.offset;
        responseWithCache(request, new BufferedOutputStream(socket.getOutputStream()), offset);
    }

    /**
     * Looks up the cache info using both the proxy request URL and this cache's url. Returns null
     * when no provider has been set.
     */
    public final CacheFileInfo findCacheInfo(ProxyRequest request) {
        if (ProxyHandler.getProvider() != null) {
            return ProxyHandler.getProvider().getCacheInfo(request.url, url);
        }
        return null;
    }

}
