/*
 * Serves TS segment requests from a file supplied by ProxyHandler's provider, and falls back to
 * TsProxyCacheHandler when no file is available. processRequest gets the file from getCacheFile,
 * which returns null when there is no provider. With a file, it sets startOffset and passes the
 * file, the request, the buffered socket output and the offset to the provider's sendTs.
 */
package proxy.cache;

import app.proxy.ProxyRequest;
import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import proxy.source.ProxySource;
import storage.FileCache;
import app.common.Logger;

public class TsParamProxyCache extends TsProxyCacheHandler {
    public static final String TAG = "k";

    public TsParamProxyCache(String url, ProxySource source, FileCache cache) {
        super(url, source, cache);
    }

    @Override
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {
        File cacheFile = getCacheFile(request);

        if (Logger.enabled) {
            Logger.error(TAG, "TSParamProxyCache processRequest cacheFile = " + cacheFile);
            Logger.error(TAG, "TSParamProxyCache tsCache = " + request.url);
        }

        // A null file means either there is no provider or the provider returned no file; both are
        // handled by the superclass.
        if(null == cacheFile){
            super.processRequest(request,socket);
            return;
        }
        BufferedOutputStream out = new BufferedOutputStream(socket.getOutputStream());

        startOffset = request.offset;
        // The provider is checked again here; if it is null at this point, nothing is written to
        // the socket.
        if (null != ProxyHandler.getProvider()) {
            ProxyHandler.getProvider().sendTs(cacheFile, request, out, startOffset);
        }
    }

    /**
     * 获取ts缓存文件，没有provider时返回null
     */
    public final File getCacheFile(ProxyRequest request) {
        if (null != ProxyHandler.getProvider()) {
            // The file is looked up by the request URL and the inherited extension.
            return ProxyHandler.getProvider().getTempFile(request.url, extension);
        } else {
            return null;
        }
    }
}
