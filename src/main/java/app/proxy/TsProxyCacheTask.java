/*
 * Serves one proxied TS request over a client socket, either by replaying a local cache file or by
 * reading from the upstream source. processRequest first decides per URI whether caching applies,
 * then restoreCache primes a TsSource with the cached file's size, and only after that is the
 * cache-or-source path chosen. The source path streams chunks to the player, the cache file and
 * any registered TsCachePlugin. When encryption is on, the path buffers the whole body and XORs it
 * instead. Response headers always go out in plain text before the body, and the output stream is
 * closed in a finally block on every path.
 */
package app.proxy;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import config.CryptoConfig;
import storage.FileCache;
import proxy.source.AbstractProxySource;
import proxy.source.ProxySource;
import proxy.source.TsSource;
import util.CacheHelper;
import util.ProxyConfig;
import util.ProxyLog;
import util.ProxyStats;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

/**
 * 功    能：代理数据源请求任务 <br>
 */
public class TsProxyCacheTask extends ProxyTask{

    public static final String CHARSET_NAME = "UTF-8";

    /**
     * Reset on every processRequest call, and read afterwards by restoreCache and the copy methods
     * to decide whether to write and complete the cache file.
     */
    public boolean cacheEnabled = false;

    public TsProxyCacheTask(String url, ProxySource proxySource, FileCache cache) {
        super(url, proxySource, cache);
    }

    @Override
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {
        // Must run before restoreCache, which does nothing unless this flag is true.
        cacheEnabled = CacheHelper.isCacheEnabled(request.uri);
        restoreCache();

        // The source is given the request before isFromCache is consulted below.
        AbstractProxySource httpSource = (AbstractProxySource) source2;
        httpSource.setRequest(request);

        BufferedOutputStream out = new BufferedOutputStream(socket.getOutputStream());
        // The inherited offset takes the range start from the request, so a ranged request begins
        // copying there rather than at zero.
        offset = request.rangeOffset;

        // The cache is replayed only when caching is enabled for this URI, a cache exists and the
        // source reports isFromCache; otherwise the upstream source is opened at offset.
        if (cacheEnabled && cache2.hasCache() && httpSource.isFromCache()) {
            respondFromCache(request, out, offset);
        } else {
            respondFromSource(request, out, offset);
        }
    }

    /**
     * 先将全部数据读入内存，按需加密后一次性写出
     */
    public final long copyBuffered(AbstractProxySource host, OutputStream outputStream, long readOffset) throws ProxyCacheException, IOException {
        // The whole body is held in memory so the XOR can run over the complete array before any
        // byte reaches the player, so memory use grows with the resource size. Returns the bytes
        // read, or -1 after a failure.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (cacheEnabled && ProxyLog.DEBUG) {
            ProxyLog.debug("TSProxyCache handlerDefFile 写入文件 %s", cache2.file);
        }

        long len = host.length();
        host.getUrl();
        byte[] dat = new byte[ProxyConfig.BUFFER_SIZE];
        int readLen;
        long readByte = 0;

        long startTime = System.currentTimeMillis();
        int readCount = 1;

        boolean localCache = cache2.hasCache();
        if (ProxyLog.DEBUG) {
            ProxyLog.debug("网络读取开始,是否有缓存 %s", localCache);
        }

        try {
            while ((readLen = host.read(dat)) != -1) {
                buffer.write(dat, 0, readLen);
                readOffset += readLen;
                readByte += readLen;

                // localCache is captured once before the loop, so an existing cache file is never
                // rewritten. The write position subtracts readLen because readOffset was already
                // advanced: at offset 1000 with 200 bytes read, readOffset becomes 1200 and the
                // chunk is written at 1000.
                if (cacheEnabled && !localCache && readLen > 0) {
                    cache2.setLength(source2.length());
                    cache2.write(dat, readOffset - readLen, readLen);
                }
            }

            // 如果需要加密，在写入前加密
            byte[] dataToWrite = buffer.toByteArray();
            // The cache file has already received the plain bytes inside the loop; only the copy
            // sent to the player is XORed.
            if (CryptoConfig.encryptEnabled) {
                encryptData(dataToWrite);
            }

            outputStream.write(dataToWrite);

            // In this variant progress is reported once, after the whole body has been written.
            if (downListener != null) {
                downListener.onProgress(host.getUrl(), len, readOffset);
            }
        } catch (Exception e) {
            // On any failure the player stream is closed and -1 is returned, which makes the
            // caller skip its flush; the finally block still closes the memory buffer.
            outputStream.close();
            if (ProxyLog.DEBUG) {
                ProxyLog.warn("播放器写入失败了:" + e.toString());
            }
            return -1;
        } finally {
            buffer.close();
        }

        // The cache is marked complete only when the final offset equals the source length. For
        // example, with length 5000 and a request starting at 1000, 4000 bytes read brings
        // readOffset to 5000 and completes it.
        if (cacheEnabled && readOffset == len) {
            cache2.complete();
            host.onFileReady(String.valueOf(cache2.available()));
            host.onComplete();
        }

        long endTime = System.currentTimeMillis();
        if (ProxyLog.DEBUG) {
            ProxyLog.error(String.format("TSProxyCache 网络读取结束 轮询读取次数=%s, 读取大小=%s, 耗时=%s %s",
                    readCount, readByte, endTime - startTime, host.getUrl()));
        }
        return readByte;
    }

    /**
     * Unlike copyBuffered, each chunk is handled as it arrives: it goes to the plugin, then the
     * player, then the cache, and only then are the counters advanced. The plugin is never called
     * on the buffered path.
     */
    public final long copyStreaming(AbstractProxySource host, OutputStream outputStream, long readOffset) throws ProxyCacheException, IOException {
        if (cacheEnabled && ProxyLog.DEBUG) {
            ProxyLog.debug("TSProxyCache handlerDefFile 写入文件 %s", cache2.file);
        }

        long len = host.length();
        String url = host.getUrl();
        byte[] dat = new byte[ProxyConfig.BUFFER_SIZE];
        int readLen;
        long readByte = 0;

        long startTime = System.currentTimeMillis();
        int readCount = 1;

        boolean localCache = cache2.hasCache();
        if (ProxyLog.DEBUG) {
            ProxyLog.debug("网络读取开始,是否有缓存 %s", localCache);
        }

        while ((readLen = host.read(dat)) != -1) {
            try {
                // The plugin gets the same dat array that the next read overwrites, with
                // readOffset still at the chunk's start.
                if (TsCachePlugin.isActive()) {
                    notifyListener(url, len, dat, readOffset, readLen);
                }

                outputStream.write(dat, 0, readLen);

                if (cacheEnabled && !localCache && readLen > 0) {
                    cache2.setLength(source2.length());
                    // readOffset has not been advanced yet, so here it is the chunk's own start
                    // position.
                    cache2.write(dat, readOffset, readLen);
                }
            } catch (Exception e) {
                if (ProxyLog.DEBUG) {
                    ProxyLog.warn("播放器写入失败了:" + e.toString());
                }
                outputStream.close();
                return -1;
            }

            // These counters move only after the chunk was fully handled; a failure returns -1
            // before they change.
            readCount++;
            readOffset += readLen;
            readByte += readLen;
            if (downListener != null) {
                downListener.onProgress(host.getUrl(), len, readOffset);
            }
        }

        if (cacheEnabled && readOffset == len) {
            cache2.complete();
            host.onFileReady(String.valueOf(cache2.available()));
            host.onComplete();
        }

        long endTime = System.currentTimeMillis();
        if (ProxyLog.DEBUG) {
            ProxyLog.error(String.format("TSProxyCache 网络读取结束 轮询读取次数=%s , 读取大小=%s ,耗时=%s %s",
                    readCount, readByte, endTime - startTime, host.getUrl()));
        }
        return readByte;
    }

    /**
     * Forwards one chunk to the globally registered plugin and does nothing when none is set.
     */
    public final void notifyListener(String url, long length, byte[] data, long offset, int readLen) {
        if (TsCachePlugin.getPlugin() != null) {
            TsCachePlugin.getPlugin().onDataRead(url, length, data, offset, readLen);
        }
    }

    /**
     * Reads the cache from readOffset in BUFFER_SIZE chunks until cache2.read returns -1. It
     * returns the final offset, not a byte count: starting at 1000 with 3000 bytes left, it
     * returns 4000.
     */
    public final long copyFromCache(OutputStream outputStream, long readOffset) throws ProxyCacheException, IOException {
        int readLen = ProxyConfig.BUFFER_SIZE;
        byte[] dat = new byte[readLen];
        int readBytes;
        while ((readBytes = cache2.read(dat, readOffset, readLen)) != -1) {
            outputStream.write(dat, 0, readBytes);
            readOffset += readBytes;

            if (ProxyStats.enabled) {
                ProxyStats.addReadBytes(readBytes);
            }
        }
        return readOffset;
    }

    public final void respondFromCache(ProxyRequest request, OutputStream out, long offset) throws ProxyCacheException, IOException {
        long readByte = 0;
        try {
            // Headers are written before the body and are never encrypted.
            String responseHeaders = buildHeaders(request);
            out.write(responseHeaders.getBytes("UTF-8"));

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // With encryption on, the body is collected in memory so the XOR can cover it before
            // it is written; otherwise it streams straight to the socket.
            long bodyByte = copyFromCache(CryptoConfig.encryptEnabled ? buffer : out, offset);
            if (CryptoConfig.encryptEnabled) {
                byte[] dataToWrite = buffer.toByteArray();
                encryptData(dataToWrite);
                out.write(dataToWrite);
            }
            readByte = bodyByte;
            if (bodyByte > 0) {
                out.flush();
            }
        } catch (Exception e) {
            // Exceptions are only logged here, so processRequest returns normally, and the finally
            // block still closes the stream.
            e.printStackTrace();
            if (ProxyLog.DEBUG) {
                ProxyLog.error("TSProxyCache responseWithoutCache error : " + e.toString());
            }
        } finally {
            if (out != null) {
                out.close();
            }
            if (ProxyLog.DEBUG) {
                ProxyLog.debug("TSProxyCache 一次http读取 : 读取大小=%s(K) %s", readByte / 1024, cache2.file);
            }
        }
    }

    public final void respondFromSource(ProxyRequest request, OutputStream out, long readOffset) throws ProxyCacheException, IOException {
        AbstractProxySource host = (AbstractProxySource) source2;
        host.setRequest(request);
        long readByte = 0;
        try {
            // The labelled block lets a failed open skip the headers and body while the finally
            // block still closes the stream and the source.
            open:{
                if (!host.open(readOffset)) {
                    ProxyLog.debug("TSProxyCache 源打开失败，回写404 %s", host.getUrl());
                    writeErrorResponse(out, 404, "Not Found", "TS source open failed");
                    break open;
                }

                out.write(buildHeaders(request).getBytes("UTF-8"));

                // 根据是否需要加密选择读取方式
                long processedBytes;
                // Encryption needs the whole body in memory, which only copyBuffered provides.
                if (CryptoConfig.encryptEnabled) {
                    processedBytes = copyBuffered(host, out, readOffset);
                } else {
                    processedBytes = copyStreaming(host, out, readOffset);
                }

                readByte = processedBytes;
                // Both copy methods return -1 on failure and 0 for an empty body, and both skip
                // the explicit flush.
                if (processedBytes > 0) {
                    out.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ProxyLog.DEBUG) {
                ProxyLog.error("TSProxyCache responseWithoutCache error : " + e.toString());
            }
        } finally {
            if (out != null) {
                out.close();
            }
            host.close();
            if (ProxyLog.DEBUG) {
                ProxyLog.debug("TSProxyCache 一次http读取 : 读取大小=%s(K)", readByte / 1024);
            }
            // Runs in finally, so a request that hit a 404 or an exception is still counted as
            // finished.
            if (ProxyStats.enabled) {
                ProxyStats.finishRequest();
            }
        }
    }

    /**
     * When caching is on and a non-empty cache file exists, a TsSource is given the URL and the
     * file's on-disk length. Any error is only logged, so the request continues without it.
     */
    public void restoreCache() {
        if (cacheEnabled
                && cache2 != null
                && cache2.file != null
                && cache2.hasCache()) {
            try {
                File cacheFile = cache2.file;
                if (source2 instanceof TsSource) {
                    if (cacheFile.isFile() && cacheFile.length() > 0) {
                        ((TsSource) source2).initContent(url, cacheFile.length());
                        if (ProxyLog.DEBUG) {
                            ProxyLog.debug("TSProxyCache 缓存恢复成功 大小=[%s] [%s] [%s]",
                                    cacheFile.length(), url, cacheFile);
                        }
                    }
                }
            } catch (Exception e) {
                if (ProxyLog.DEBUG) {
                    ProxyLog.debug("TSProxyCache 缓存恢复失败 %s", url);
                }
            }
        }
    }

    /**
     * Content-Length counts the UTF-8 bytes, not the characters: "TS source open failed" gives 21.
     * A null body becomes empty, with a length of 0. An IOException is only logged.
     */
    public final void writeErrorResponse(OutputStream out, int code, String reason, String body) {
        try {
            if (body == null) {
                body = "";
            }
            byte[] bodyBytes = body.getBytes("UTF-8");
            String headers = String.format(Locale.US, "HTTP/1.1 %d %s\n", code, reason)
                    + "Content-Type: text/plain; charset=utf-8\n"
                    + String.format(Locale.US, "Content-Length: %d\n", bodyBytes.length)
                    + "Connection: close\n\n";
            out.write(headers.getBytes("UTF-8"));
            out.write(bodyBytes);
            out.flush();
            ProxyLog.debug("TSProxyCache writeErrorResponse code=%s reason=%s body=%s", code, reason, body);
        } catch (IOException e) {
            ProxyLog.error("TSProxyCache writeErrorResponse failed : " + e.toString());
        }
    }

    /**
     * 加密数据（按字节与密钥异或）
     */
    public final void encryptData(byte[] data) {
        // The flag is checked again, so a call made while encryption is off leaves the data
        // untouched.
        if (!CryptoConfig.encryptEnabled) return;

        if (data == null || data.length == 0) return;

        byte[] key = CryptoConfig.xorKey;

        // The XOR works in place, and applying it twice restores the input. The key repeats from
        // the start of this array rather than from a file offset: with a 16-byte key, index 17
        // uses key[1].
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key[i % key.length]);
        }
    }

    public final void checkPluginInstance() {
        if (cache2 != null && cache2.hasCache()) {
            boolean isTsSource = source2 instanceof TsSource;
        }
    }
}
