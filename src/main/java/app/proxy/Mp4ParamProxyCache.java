/*
 * Serves an MP4 request from a file that the registered ProxyProvider already holds for the
 * request URL and this task's URL. If the provider has no such file, it falls back to the parent
 * Mp4ProxyCache logic. When a file is found, a ResettableFileCache is first pointed at it using
 * the recorded path, name, length and finished flag. The Mp4Source then receives the request and
 * that length, and responseWithCache streams from the request offset. lookupCacheInfo yields null
 * when no provider instance is set, so the fallback also covers a missing provider.
 */
package app.proxy;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import cache.proxy.CacheFile;
import proxy.source.Mp4Source;
import proxy.source.ProxySource;
import storage.FileCache;
import storage.ResettableFileCache;
import util.ProxyLog;
import util.ProxyStats;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class Mp4ParamProxyCache extends Mp4ProxyCache {

    public Mp4ParamProxyCache(String url, ProxySource source, FileCache cache) {
        super(url, source, cache);
    }

    @Override
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {

        if (ProxyStats.enabled) {
            ProxyStats.reset();
        }

        CacheFile cacheInfo = lookupCacheInfo(request);
        File cacheFile = cacheInfo != null ? cacheInfo.getFile() : null;

        if (ProxyLog.enabled) {
            ProxyLog.warn(logTag, "Mp4ParamProxyCache processRequest cacheFile = " + cacheFile);
            ProxyLog.warn(logTag, "Mp4ParamProxyCache proxy = " + request.url);
        }


        // A null file means either no provider or no cache info, and both send the request through
        // the parent's cached-or-network choice.
        if (cacheFile == null) {
            super.processRequest(request, socket);
            return;
        }

        if (cacheInfo != null) {
            // Only a ResettableFileCache can be re-pointed at the found file. Other cache types
            // keep their current file, and the returned flag is only logged.
            if (this.cache != null && this.cache instanceof ResettableFileCache) {
                boolean resetCacheFlag = ((ResettableFileCache) this.cache).resetCache(cacheFile, cacheInfo.getPath(), cacheInfo.getFileName(), cacheInfo.getLength(), cacheInfo.isFinished());
                if (ProxyLog.enabled) {
                    ProxyLog.warn(logTag, String.format("Mp4ParamProxyCache resetCache len=%s resetCacheFlag=%s ", cacheInfo.getLength(), resetCacheFlag));
                }
            }
        }

        // The cast requires the source given to the constructor to be an Mp4Source, otherwise a
        // ClassCastException is thrown here.
        Mp4Source httpSource = (Mp4Source) this.source;
        httpSource.setRequest(request);
        // The content length comes from the stored cache info rather than from a network response.
        httpSource.initContent(httpSource.getCacheUrl(), cacheInfo.getLength());

        final long offset = request.offset;
        final OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        // this.offset marks the start of this response, and hasEnoughCache later passes it to
        // containsRange.
        this.offset = offset;
        responseWithCache(request, out, offset);
    }

    public final CacheFile lookupCacheInfo(ProxyRequest request) {
        if (ProxyProvider.getInstance() != null) {
            return ProxyProvider.getInstance().getCacheInfo(request.url, this.url);
        }

        return null;
    }
}
