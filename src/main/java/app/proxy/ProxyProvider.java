/*
 * Process-wide hook, reached through a static instance set by setInstance, that locates cached
 * files for URLs and writes raw HTTP/1.1 responses for them to a player's stream. Subclasses
 * supply the lookups through getCacheFile, getCacheInfo, getTsCacheFile and isCacheable.
 * sendResponse picks the playlist writer for m3u8 URLs and the TS writer for everything else. Each
 * writer sends a 200 or 206 header with the whole file's length and MIME type followed by the
 * entire file, or a bare 404 header when the file is null.
 */
package app.proxy;

import android.text.TextUtils;

import cache.proxy.CacheFile;
import util.ProxyConfig;
import util.ProxyLog;
import util.ProxyStats;
import app.util5.UrlUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public abstract class ProxyProvider {
    public static final String LOG_TAG = "m3u8MddCacheProxy";
    /**
     * Callers in this package treat a null instance as no provider and fall back to their own
     * path.
     */
    public static ProxyProvider instance;

    /**
     * The blank line ends the header, and no body follows.
     */
    public static String buildNotFoundHeader() {
        return "HTTP/1.1 404 Not Found\n" +
                "Content-Type: text/html; charset=utf-8\n" +
                "\n";
    }

    /**
     * True only for a non-empty URL that is a playlist URL and that the subclass reports as
     * cacheable.
     */
    public boolean canCacheM3u8(ProxyRequest proxy) {
        if (proxy == null) {
            return false;
        }

        if (TextUtils.isEmpty(proxy.url)) {
            return false;
        }

        return UrlUtils2.isPlaylistUrl(proxy.url) && isCacheable(proxy.url);
    }

    /**
     * Returns true only for a non-empty URL that UrlUtils2 recognises as live.
     */
    public boolean isCacheRequest(ProxyRequest proxy) {
        if (proxy == null) {
            return false;
        }

        if (TextUtils.isEmpty(proxy.url)) {
            return false;
        }

        return UrlUtils2.isLiveUrl(proxy.url);
    }

    /**
     * Picks 206 when the request is a range request and 200 otherwise, and Content-Length is the
     * given length unchanged. For example, a 5000-byte file with isRange true yields "HTTP/1.1 206
     * PARTIAL CONTENT" and "Content-Length: 5000".
     */
    public final String buildResponseHeader(ProxyRequest proxy, String mime, long length) {
        return (proxy.isRange
                ? "HTTP/1.1 206 PARTIAL CONTENT\n"
                : "HTTP/1.1 200 OK\n") +
                "Accept-Ranges: bytes\n" +
                formatLine("Content-Length: %d\n", length) +
                formatLine("Content-Type: %s\n", mime) +
                "\n";
    }

    public abstract boolean isCacheable(String url);

    /**
     * Exceptions from either writer are logged and swallowed, and out is closed in every case, so
     * the caller cannot write to it afterwards.
     */
    public void sendResponse(ProxyRequest proxy, OutputStream out, final long offset) {
        ProxyLog.info("开始代理缓存播放 : " + proxy.url);
        try {
            if (UrlUtils2.isM3u8Url(proxy.url)) {
                writeM3u8Body(proxy, out, offset);
            } else {
                sendTsForRequest(proxy, out, offset);
            }
        } catch (Exception e) {
            ProxyLog.error("sendResponse error " + e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * IOExceptions are logged only when logging is enabled, and unlike sendResponse this method
     * leaves the stream open.
     */
    public void sendMp4Response(File mp4File, ProxyRequest proxy, OutputStream out, long offset) {
        try {
            writeMp4Body(mp4File, proxy, out, offset);
        } catch (IOException e) {
            if (ProxyLog.enabled) {
                ProxyLog.error("sendTSResponseImpl error " + e.toString());
            }
        }
    }

    public void sendTsResponse(File tsFile, ProxyRequest proxy, OutputStream out, long offset) {
        try {
            writeTsBody(tsFile, proxy, out, offset);
        } catch (IOException e) {
            if (ProxyLog.enabled) {
                ProxyLog.error("sendTSResponseImpl error " + e.toString());
            }
        }
    }

    /**
     * Sends the cached playlist unchanged with the m3u8 MIME type. The file stream is closed in
     * finally even when a write fails.
     */
    public final void writeM3u8Body(ProxyRequest proxy, OutputStream out, long offset) throws IOException {
        File cacheFile = getCacheFile(proxy.url);

        if (cacheFile != null) {
            String headers = buildResponseHeader(proxy, "application/vnd.apple.mpegurl", cacheFile.length());
            out.write(headers.getBytes("UTF-8"));
            InputStream localInputStream = new FileInputStream(cacheFile);
            try {
                byte[] buffer = new byte[ProxyConfig.BUFFER_SIZE];
                int readBytes;
                while ((readBytes = localInputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, readBytes);
                }
            } finally {
                localInputStream.close();
            }

        } else {

            String errorResponse = buildNotFoundHeader();
            out.write(errorResponse.getBytes("UTF-8"));
        }

        out.flush();

        ProxyLog.info("发送M3U8数据完成 : " + (cacheFile != null ? cacheFile.length() : 0) + " / " + cacheFile);
    }

    /**
     * The header length is taken from the file before copying, so the header promises the file's
     * size at that moment.
     */
    public final void writeMp4Body(File mp4File, ProxyRequest proxy, OutputStream out, long offset) throws IOException {
        if (mp4File != null) {

            String headers = buildResponseHeader(proxy, "video/mp4", mp4File.length());

            if (ProxyLog.enabled) {
                ProxyLog.info("发送TS数据头部 " + headers.replace("\n", " \t "));
            }
            out.write(headers.getBytes("UTF-8"));

            InputStream localInputStream = new FileInputStream(mp4File);
            long sum = 0;
            try {
                byte[] buffer = new byte[ProxyConfig.BUFFER_SIZE];
                int readBytes;
                while ((readBytes = localInputStream.read(buffer)) != -1) {
                    // sum counts the bytes actually copied, which the log line then compares with
                    // the file's length.
                    sum += readBytes;
                    out.write(buffer, 0, readBytes);
                }
            } finally {
                localInputStream.close();
            }

            if (ProxyLog.enabled) {
                ProxyLog.info("发送TS数据完成 本次累计发送量 " + sum);
                ProxyLog.info("发送TS数据完成 : " + mp4File.length() + " -> " + mp4File);
            }
        } else {

            String errorResponse = buildNotFoundHeader();
            out.write(errorResponse.getBytes("UTF-8"));
        }

        out.flush();
    }

    public final void sendTsForRequest(ProxyRequest proxy, OutputStream out, long offset) throws IOException {
        File cacheFile = getCacheFile(proxy.url);
        writeTsBody(cacheFile, proxy, out, offset);
    }

    public final void writeTsBody(File cacheFile, ProxyRequest proxy, OutputStream out, long offset) throws IOException {


        if (cacheFile != null) {

            String headers = buildResponseHeader(proxy, "video/MP2T", cacheFile.length());

            if (ProxyLog.enabled) {
                ProxyLog.info("发送TS数据头部 " + headers.replace("\n", " \t "));
            }
            out.write(headers.getBytes("UTF-8"));

            InputStream localInputStream = new FileInputStream(cacheFile);
            long sum = 0;
            try {
                byte[] buffer = new byte[ProxyConfig.BUFFER_SIZE];
                int readBytes;
                while ((readBytes = localInputStream.read(buffer)) != -1) {
                    sum += readBytes;
                    out.write(buffer, 0, readBytes);

                    // Unlike writeMp4Body, each chunk here is also added to ProxyStats.
                    if (ProxyStats.enabled) {
                        ProxyStats.addBytes(readBytes);
                    }
                }
            } finally {
                localInputStream.close();
            }

            if (ProxyLog.enabled) {
                ProxyLog.info("发送TS数据完成 本次累计发送量 " + sum);
                ProxyLog.info("发送TS数据完成 : " + cacheFile.length() + " -> " + cacheFile);
            }
        } else {

            String errorResponse = buildNotFoundHeader();
            out.write(errorResponse.getBytes("UTF-8"));
        }

        out.flush();
    }

    public static ProxyProvider getInstance() {
        return instance;
    }

    public abstract File getCacheFile(String url);

    public abstract CacheFile getCacheInfo(String url, String m3u8Url);

    public abstract File getTsCacheFile(String requestUrl, String m3u8Url);

    public static void setInstance(ProxyProvider instance) {
        ProxyProvider.instance = instance;
    }

    /**
     * Locale.US keeps %d output in ASCII digits whatever the device locale is.
     */
    public final String formatLine(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
