/*
 * Base class for the single provider that maps URLs to locally cached files and serves whole files
 * over a raw output stream. Subclasses supply the lookups for cache files, cache info, temp files
 * and m3u8 detection. The base class builds the HTTP header, copies the file, and sends a 404
 * header when no file is found. The instance lives in a static field that setProvider fills and
 * that Mp4ParamProxyCache reads through getProvider.
 */
package proxy.cache;

import app.proxy.ProxyRequest;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import proxy.model.CacheFileInfo;
import util.ProxyConfig;
import proxy.util.CacheConfig;
import app.common.Logger;
import proxy.util.UrlUtils;

public abstract class ProxyHandler {

    public static final String TAG = "m3u8MddCacheProxy";

    /**
     * Holds the single provider. It stays null until setProvider is called.
     */
    public static ProxyHandler provider;

    public abstract File getCacheFile(String url);

    public abstract CacheFileInfo getCacheInfo(String url, String path);

    public abstract File getTempFile(String url, String path);

    public abstract boolean isM3u8Url(String url);

    /**
     * The URL must be non-empty, pass UrlUtils.isHttpUrl, and be accepted by the subclass's
     * isM3u8Url.
     */
    public boolean isM3u8Request(ProxyRequest request) {
        return request != null && !TextUtils.isEmpty(request.url)
                && UrlUtils.isHttpUrl(request.url)
                && isM3u8Url(request.url);
    }

    public boolean isMediaRequest(ProxyRequest request) {
        return request != null && !TextUtils.isEmpty(request.url)
                && UrlUtils.isMediaUrl(request.url);
    }

    /**
     * Header lines end in "\n" only. The blank line closes the header, and no body or
     * Content-Length is sent.
     */
    public static String notFoundResponse() {
        StringBuilder builder = new StringBuilder();
        builder.append("HTTP/1.1 404 Not Found\n");
        builder.append("Content-Type: text/html; charset=utf-8\n");
        builder.append("\n");
        return builder.toString();

    }

    /**
     * 构建响应头
     * mime: video/mp4  application/vnd.apple.mpegurl
     */
    public final String buildResponseHeader(ProxyRequest request, String mime, long contentLength) {
        // Example: a partial request for video/mp4 with length 1024 gives "HTTP/1.1 206 PARTIAL
        // CONTENT", "Accept-Ranges: bytes", "Content-Length: 1024" and "Content-Type: video/mp4",
        // followed by a blank line. No Content-Range header is added.
        String httpVersion = request.partial ?
                "HTTP/1.1 206 PARTIAL CONTENT" : "HTTP/1.1 200 OK";

        StringBuilder builder = new StringBuilder();
        builder.append(httpVersion).append("\n");
        builder.append("Accept-Ranges: bytes").append("\n");
        builder.append(formatString("Content-Length: %d", contentLength)).append("\n");
        builder.append(formatString("Content-Type: %s", mime)).append("\n");
        builder.append("\n"); // 标记 响应头 结束
        return builder.toString();
    }

    /**
     * URLs that are not m3u8 are all served as ts. Exceptions are logged and out is always
     * closed.
     */
    public void respond(ProxyRequest request, OutputStream out, long offset) {

        Logger.info("开始代理缓存播放 : " + request.url);
        try {
            // The choice uses UrlUtils.isM3u8 and not the subclass's isM3u8Url.
            if (UrlUtils.isM3u8(request.url)) {
                sendM3u8Body(request, out, offset);
            } else {
                sendTsBody(request, out, offset);
            }
        } catch (Exception e) {
            Logger.error("respond error " + e.toString());
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * An IOException is logged only when logging is on. Unlike respond, this method does not close
     * out.
     */
    public void sendMp4(File mp4File, ProxyRequest request, OutputStream out, long offset) {
        try {
            writeMp4Body(mp4File, request, out, offset);
        } catch (IOException e) {
            if (Logger.enabled) {
                Logger.error("sendTSResponseImpl error " + e.toString());
            }
        }
    }

    public void sendTs(File tsFile, ProxyRequest request, OutputStream out, long offset) {
        try {
            writeTsBody(tsFile, request, out, offset);
        } catch (IOException e) {
            if (Logger.enabled) {
                Logger.error("sendTSResponseImpl error " + e.toString());
            }
        }
    }

    public final void sendM3u8Body(ProxyRequest request, OutputStream out, long offset)
            throws IOException {
        // A null file from the subclass leads to the 404 header. Both paths end with a flush.
        File file = getCacheFile(request.url);
        if (file != null) {
            String response = buildResponseHeader(request, "application/vnd.apple.mpegurl", file.length());
            out.write(response.getBytes("UTF-8"));
            InputStream sourceInputStream = new FileInputStream(file);
            try {
                int cacheReadCount;
                byte[] cacheBuffer = new byte[ProxyConfig.BUFFER_SIZE];
                while ((cacheReadCount = sourceInputStream.read(cacheBuffer)) != -1) {
                    out.write(cacheBuffer, 0, cacheReadCount);
                }
            } finally {
                sourceInputStream.close();
            }
        } else {
            out.write(notFoundResponse().getBytes("UTF-8"));
        }
        out.flush();

        if (file != null) {
            Logger.info("发送M3U8数据完成 : " + file.length() + " / " + file);
        }
    }

    public final void writeMp4Body(File file, ProxyRequest request, OutputStream out, long offset)
            throws IOException {
        // Same copy loop as writeTsBody, but with the video/mp4 type and without traffic counting.
        if (file != null) {
            String response = buildResponseHeader(request, "video/mp4", file.length());
            if (Logger.enabled) {
                Logger.info("发送TS数据头部 " + response.replace("\n", " \t "));
            }
            out.write(response.getBytes("UTF-8"));
            InputStream sourceInputStream = new FileInputStream(file);
            long writeCount = 0;
            try {
                int cacheReadCount;
                byte[] cacheBuffer = new byte[ProxyConfig.BUFFER_SIZE];

                while ((cacheReadCount = sourceInputStream.read(cacheBuffer)) != -1) {
                    writeCount += cacheReadCount;
                    out.write(cacheBuffer, 0, cacheReadCount);
                }
            } finally {
                sourceInputStream.close();
            }
            if (Logger.enabled) {
                Logger.info("发送TS数据完成 本次累计发送量 " + writeCount);
                Logger.info("发送TS数据完成 : " + file.length() + " -> " + file);
            }
        } else {
            out.write(notFoundResponse().getBytes("UTF-8"));
        }
        out.flush();
    }

    public final void sendTsBody(ProxyRequest request, OutputStream out, long offset)
            throws IOException {
        // Looks up the file by the request URL and sends it as video/MP2T.
        writeTsBody(getCacheFile(request.url), request, out, offset);
    }

    public final void writeTsBody(File file, ProxyRequest request, OutputStream out, long offset)
            throws IOException {
        if (file != null) {
            String response = buildResponseHeader(request, "video/MP2T", file.length());
            if (Logger.enabled) {
                Logger.info("发送TS数据头部 " + response.replace("\n", " \t "));
            }
            out.write(response.getBytes("UTF-8"));
            InputStream sourceInputStream = new FileInputStream(file);
            long writeCount = 0;
            try {
                int cacheReadCount;
                byte[] cacheBuffer = new byte[ProxyConfig.BUFFER_SIZE];
                while ((cacheReadCount = sourceInputStream.read(cacheBuffer)) != -1) {
                    writeCount += cacheReadCount;
                    out.write(cacheBuffer, 0, cacheReadCount);
                    // 流量统计
                    if (CacheConfig.enabled) {
                        CacheConfig.addCount(cacheReadCount);
                    }
                }
            } finally {
                sourceInputStream.close();
            }
            if (Logger.enabled) {
                Logger.info("发送TS数据完成 本次累计发送量 " + writeCount);
                Logger.info("发送TS数据完成 : " + file.length() + " -> " + file);
            }
        } else {
            out.write(notFoundResponse().getBytes("UTF-8"));
        }
        out.flush();
    }

    public final String formatString(String pattern, Object... args) {
        // Locale.US keeps %d output in ASCII digits in header values, whatever the device locale
        // is.
        return String.format(Locale.US, pattern, args);
    }

    public static ProxyHandler getProvider() {
        return provider;
    }

    /**
     * Replaces any earlier provider for every caller of getProvider.
     */
    public static void setProvider(ProxyHandler provider) {
        ProxyHandler.provider = provider;
    }

}
