/*
 * Base for the per-URL proxy tasks: it keeps the source and cache it was built with, relays cache
 * progress to the attached CacheListener, and builds the HTTP status line and headers for a client
 * from the source's mime type and length and the request's range. Subclasses write the response in
 * processRequest.
 */
package app.proxy;

import android.text.TextUtils;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.IOException;
import java.net.Socket;
import java.util.Locale;

import storage.FileCache;
import cache.listener.CacheListener;
import cache.listener.DownloadListener;
import cache.proxy.CacheProcess;
import proxy.source.ProxySource;
import util.ProxyLog;

public abstract class ProxyTask extends ProxyCacheTask {



    /**
     * 最小的百分比更新步长
     */
    public final static float MIN_PERCENT_STEP = 0.2f;
    /**
     * The constructor's cache and source, read by the listener callbacks here and by
     * ProxyCacheSession.getCacheFile.
     */
    public final FileCache cache2;
    public final ProxySource source2;
    public CacheListener cacheListener;
    public DownloadListener downListener;
    public long offset;//请求来的头中标识的开始位置


    public String url;

    public ProxyTask(String url, ProxySource source, FileCache cache) {
        super(source, cache);
        this.cache2 = cache;
        this.source2 = source;
        this.url = url;
    }


    @Override
    public void onBytesAvailable(byte[] buffer, long from, int bytesRead) {
        // After the parent handles the bytes, the cache's current process is reported through
        // onProcessUpdate.
        super.onBytesAvailable(buffer, from, bytesRead);
        onProcessUpdate(cache2.getProcess());
    }


    @Override
    public void onPercentAvailable(int percent) {
        if (cacheListener != null) {
            cacheListener.onCacheAvailable(cache2.file, source2.getUrl(), percent);
        }
    }


    @Override
    public void onProcessUpdate(CacheProcess process) {
        super.onProcessUpdate(process);
        // A null process is skipped after the parent has seen it.
        if (process == null) {
            return;
        }
        if (cacheListener != null) {
            cacheListener.onProcessChanged(cache2.file, source2.getUrl(), process);
        }
    }

    public abstract void processRequest(ProxyRequest request, Socket client) throws IOException, ProxyCacheException;

    /**
     * 绑定对应的监听方法
     */
    public void setCacheListener(CacheListener cacheListener) {
        this.cacheListener = cacheListener;
    }

    public void setDownListener(DownloadListener downListener) {
        this.downListener = downListener;
    }

    /**
     * 创建默认的响应头部
     */
    public String buildHeaders(ProxyRequest request) throws IOException, ProxyCacheException {
        // The tag only appears in the debug log; -1 keeps the length computed from the source.
        return buildResponseHeaders("def", false, request, -1);
    }

    /**
     * 创建给外部网络请求的头部信息
     */
    public String buildResponseHeaders(String tag, boolean error, ProxyRequest request, long contentlen) throws IOException, ProxyCacheException {
        String mime = source2.getMime();
        boolean mimeKnown = !TextUtils.isEmpty(mime);
        //获取缓存资源的长度
        long length = source2.length();
        boolean lenttsKnown = length >= 0;
        // Example: length 1000 and rangeOffset 200 give Content-Length 800 and Content-Range bytes
        // 200-999/1000.
        long contentLength = request.partial ? length - request.rangeOffset : length;
        //下面涉及到的字符串格式不要更改
        if (contentlen >-1) {
            // A non-negative contentlen replaces that value, yet the header is still omitted when
            // the source length is unknown.
            contentLength = contentlen; //仅传递进来的大小
        }
        // When addRange is false the status line still says 206 for a partial request.
        boolean addRange = !error && lenttsKnown && request.partial;
        String lengthHeader = lenttsKnown ? formatHeader("Content-Length: %d\n", contentLength) : "";
        String rangeHeader = addRange ? formatHeader("Content-Range: bytes %d-%d/%d\n", request.rangeOffset, length - 1, length) : "";
        String mimeHeader = mimeKnown ? formatHeader("Content-Type: %s\n", mime) : "";
        String headers = (request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\n"
                : "HTTP/1.1 200 OK\n")
                + "Accept-Ranges: bytes\n"
                + lengthHeader
                + rangeHeader
                + mimeHeader
                + "\n";
        if (ProxyLog.DEBUG) {
            ProxyLog.debug(String.format("newResponseHeaders(%s) (%s-%s) : %s", tag, request.rangeOffset, length, headers.replace("\n", "\t")));
        }
        return headers;
    }


    public final String formatHeader(String format, Object... args) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, format, args);
    }


}
