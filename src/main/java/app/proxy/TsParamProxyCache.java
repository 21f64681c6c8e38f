/*
 * Serves a TS segment from a file that the provider maps to the request URL and this task's URL,
 * and defers to TsProxyCacheTask when there is no provider or no file. A found file is handed to
 * ProxyProvider.sendTsResponse, which writes the header and the whole file and then flushes.
 * getTsCacheFile yields null when no provider instance is set.
 */
package app.proxy;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import proxy.source.ProxySource;
import storage.FileCache;
import util.ProxyLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 目的是通过代理拉该地址的流到本地文件, 同时代理给播放器播放
 */
public class TsParamProxyCache extends TsProxyCacheTask {
    public static final String TS_TAG;

    static {
        TS_TAG = "k";
    }

    public TsParamProxyCache(String url, ProxySource source, FileCache cache) {
        super(url, source, cache);
    }

    @Override
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {
        File cacheFile = getTsCacheFile(request);

        if (ProxyLog.enabled) {
            ProxyLog.warn(TS_TAG, "TSParamProxyCache processRequest cacheFile = " + cacheFile);
            ProxyLog.warn(TS_TAG, "TSParamProxyCache tsCache = " + request.url);
        }

        if (cacheFile == null) {
            //指定位置不存在, 那么去服务端获取
            super.processRequest(request, socket);
            return;
        }

        // The buffered stream is flushed by writeTsBody, and it is not closed here.
        final OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        this.offset = request.offset;
        if (ProxyProvider.getInstance() != null) {
            ProxyProvider.getInstance().sendTsResponse(cacheFile, request, out, this.offset);
        }
    }

    public final File getTsCacheFile(ProxyRequest request) {
        if (ProxyProvider.getInstance() != null) {
            return ProxyProvider.getInstance().getTsCacheFile(request.url, this.url);
        }

        return null;
    }
}
