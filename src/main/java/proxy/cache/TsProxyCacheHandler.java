/*
 * Serves a single proxied file, such as a ts segment, to a player over a socket, either from a
 * completed local cache or from the network while filling that cache. processRequest picks the
 * path, then respondFromCache or respondWithoutCache writes a header from buildHeader followed by
 * the body. When DnsHolder.xorEnabled is set, the body is gathered in memory and XOR-decoded
 * before it is written; otherwise network data is streamed chunk by chunk. During streaming, each
 * chunk goes to the registered ProxyPlugin, the player, the cache file and the progress listener,
 * in that order.
 */
package proxy.cache;

import app.proxy.ProxyRequest;
import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import util.ProxyLog;
import proxy.config.DnsHolder;
import storage.FileCache;
import proxy.source.HttpSource;
import proxy.source.ProxySource;
import util.ProxyConfig;
import proxy.util.CacheConfig;
import app.common.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 处理普通(单一) 文件的 缓存代理,ts 文件 使用这
 */
public class TsProxyCacheHandler extends ProxyCache {

    /**
     * Static, so one switch covers every handler: it gates serving from cache, writing chunks into
     * the cache and marking the cache complete.
     */
    public static boolean cacheEnabled;


    @Override
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {

        OutputStream responseOs;

        // The cast assumes the source given to the constructor is an HttpSource; any other
        // ProxySource fails here with ClassCastException.
        ProxySource mSource = this.source;
        HttpSource httpSource = (HttpSource) mSource;
        httpSource.setRequest(request);

        // Both respond methods close this stream in their finally blocks, which also closes the
        // socket's output stream.
        responseOs = new BufferedOutputStream(socket.getOutputStream());
        offset = request.rangeOffset;

        if (ProxyLog.DEBUG)
            Logger.info("TSProxyCache processRequest " + url);

        // The cache is used only when all three checks pass. Any other case, including a partly
        // written cache, refetches from the network at the requested range offset.
        if (cacheEnabled && cache.isCompleted() && httpSource.isCached())
            respondFromCache(request, responseOs, offset);
        else
            respondWithoutCache(request, responseOs, offset);

    }


    /**
     * 写文件方法
     */
    public final long readStreaming(HttpSource newSourceNoCache, OutputStream fullResponseOs, long offset) throws ProxyCacheException, IOException {

        if (cacheEnabled)
            Logger.debug("TSProxyCache handlerDefFile 写入文件 %s", cache.file);

        long contentLength = newSourceNoCache.length();
        String proxy_url = newSourceNoCache.getUrl();

        byte[] buffer = new byte[ProxyConfig.BUFFER_SIZE];
        int readBytes;
        // Starts at 1 and grows once per chunk, so the logged count is chunks plus one; three
        // reads log 4.
        int duration = 1;
        long compressTotal = 0;
        long start_time = System.currentTimeMillis();
        // Read once before the loop, so chunks are only written when the cache was not already
        // complete at the start.
        boolean isExisted = cache.isCompleted();
        Logger.debug("网络读取开始,是否有缓存 %s", isExisted);


        while ((readBytes = newSourceNoCache.read(buffer)) != -1) {

            // 派发数据的方法
            try {
                // The plugin gets the shared read buffer, which the next read overwrites. It must
                // copy any bytes it keeps before returning.
                if (ProxyPlugin.isActive())
                    notifyListener(proxy_url, contentLength, buffer, offset, readBytes);
                fullResponseOs.write(buffer, 0, readBytes);
                // Chunks are written at the running file offset, so a ranged request fills the
                // cache from rangeOffset onward.
                if (cacheEnabled && !isExisted && readBytes > 0) {
                    cache.preallocate(source.length());
                    cache.writeChunk(buffer, offset, readBytes);
                }
            } catch (Exception e2) {
                Logger.error("播放器写入失败了:" + e2.toString());
                fullResponseOs.close();
                return -1;
            }

            duration++;
            offset += readBytes;
            compressTotal += readBytes;

            if (listener != null)
                listener.onProgress(newSourceNoCache.getUrl(), contentLength, offset);

        }


        // The cache is marked complete only if reading ended exactly at the source length. With
        // offset 0 and length 1000, reading 1000 bytes completes it, but a stream that stops at
        // 600 leaves it incomplete.
        if (cacheEnabled && offset == contentLength) {
            cache.complete();
            newSourceNoCache.onFilePath(String.valueOf(cache.getSize()));
            newSourceNoCache.onSourceOpened();

        }

        if (ProxyLog.DEBUG)
            Logger.debug("TSProxyCache 读取结束了 %s %s %s", offset, contentLength, url);

        long end_time = System.currentTimeMillis();
        Logger.info(String.format("TSProxyCache 网络读取结束 轮询读取次数=%s , 读取大小=%s ,耗时=%s %s", duration, compressTotal, end_time - start_time, newSourceNoCache.getUrl()));

        return compressTotal;
    }


    // 将读取到的数据块交给已注册的插件
    public final void notifyListener(String proxy_url, long contentLength, byte[] buffer, long offset, int readBytes) {
        if (ProxyPlugin.getInstance() != null) {
            ProxyPlugin.getInstance().onBytesRead(proxy_url, contentLength, buffer, offset, readBytes);
        }
    }

    // 整体读取到内存, 解密后一次性写给播放器
    public final long readWithBuffer(HttpSource newSourceNoCache, OutputStream fullResponseOs, long offset) throws ProxyCacheException, IOException {

        // Holds the whole body, so memory use grows with file size.
        ByteArrayOutputStream bufferBaos = new ByteArrayOutputStream();

        if (cacheEnabled)
            Logger.debug("TSProxyCache handlerDefFile 写入文件 %s", cache.file);

        long contentLength = newSourceNoCache.length();
        String proxy_url = newSourceNoCache.getUrl();
        byte[] buffer = new byte[ProxyConfig.BUFFER_SIZE];

        long compressTotal = 0;

        int readBytes;
        long start_time = System.currentTimeMillis();
        boolean isExisted = cache.isCompleted();
        Logger.debug("网络读取开始,是否有缓存 %s", isExisted);

        try {
            // 将整个文件读取到内存中
            while ((readBytes = newSourceNoCache.read(buffer)) != -1) {
                bufferBaos.write(buffer, 0, readBytes);

                // The cache receives the raw bytes before xorDecrypt runs, so the cached copy
                // stays encoded and respondFromCache decodes it again when it serves it.
                if (cacheEnabled && !isExisted && readBytes > 0) {
                    cache.preallocate(source.length());
                    cache.writeChunk(buffer, offset, readBytes);
                }

                offset += readBytes;
                compressTotal += readBytes;
            }

            byte[] dataArray = bufferBaos.toByteArray();
            // The XOR key position counts from the start of this buffer, not from the file offset.
            xorDecrypt(dataArray);
            // 一次性将所有数据写出给播放器
            fullResponseOs.write(dataArray);
            // Progress is reported once, after the whole body is written, unlike the per-chunk
            // reports in readStreaming.
            if (listener != null)
                listener.onProgress(newSourceNoCache.getUrl(), contentLength, offset);
        } catch (Exception e2) {
            fullResponseOs.close();
            Logger.error("播放器写入失败了:" + e2.toString());
            return -1;
        } finally {
            bufferBaos.close();
        }


        if (ProxyLog.DEBUG)
            Logger.debug("TSProxyCache 读取结束了 %s %s %s", offset, contentLength, proxy_url);

        // The completion check works the same way as in readStreaming.
        if (cacheEnabled && offset == contentLength) {
            cache.complete();
            newSourceNoCache.onFilePath(String.valueOf(cache.getSize()));
            newSourceNoCache.onSourceOpened();
        }

        long end_time = System.currentTimeMillis();
        Logger.info(String.format("TSProxyCache 网络读取结束 轮询读取次数=%s, 读取大小=%s, 耗时=%s %s", 1, compressTotal, end_time - start_time, newSourceNoCache.getUrl()));

        return compressTotal;
    }


    // 返回读取结束时的偏移量
    public final long readFromCache(OutputStream fullResponseOs, long offset) throws ProxyCacheException, IOException {
        byte[] buffer = new byte[ProxyConfig.BUFFER_SIZE];
        int readBytes;
        // readChunk is called until it returns -1. The returned value is the final offset, not the
        // number of bytes read.
        while ((readBytes = cache.readChunk(buffer, offset, buffer.length)) != -1) {
            fullResponseOs.write(buffer, 0, readBytes);
            offset += readBytes;
            // Counts bytes served from cache; respondWithoutCache resets this counter in its
            // finally block.
            if (CacheConfig.enabled)
                CacheConfig.record(readBytes);
        }
        return offset;
    }


    public final void respondFromCache(ProxyRequest request, OutputStream fullResponseOs, long offset) throws ProxyCacheException, IOException {

        long read_total = 0;

        try {

            String header = buildHeader(request);

            if (ProxyLog.DEBUG)
                Logger.info("TSProxyCache 缓存播放，返回 ts header 给播放器 :" + header.replace("\n", "\t"));

            fullResponseOs.write(header.getBytes("UTF-8"));

            ByteArrayOutputStream bufferBaos = new ByteArrayOutputStream();
            // With XOR on, cached bytes go into memory first so the whole body can be decoded
            // before the player receives any of it.
            read_total = readFromCache(DnsHolder.xorEnabled ? bufferBaos : fullResponseOs, offset);
            if (DnsHolder.xorEnabled) {
                byte[] dataArray = bufferBaos.toByteArray();
                xorDecrypt(dataArray);
                fullResponseOs.write(dataArray);
            }

            // read_total holds the ending offset, so the flush happens whenever that offset is
            // positive.
            if (read_total > 0)
                fullResponseOs.flush();

        } catch (Exception e) {
            e.printStackTrace();
            if (Logger.enabled)
                Logger.info("TSProxyCache responseWithoutCache error : " + e.toString());
        } finally {

            if (fullResponseOs != null)
                fullResponseOs.close();

            if (Logger.enabled)
                Logger.debug("TSProxyCache 一次http读取 : 读取大小=%s(K) %s", read_total / 1024, cache.file);

        }

    }

    public final void respondWithoutCache(ProxyRequest request, OutputStream fullResponseOs, long offset) throws ProxyCacheException, IOException {

        ProxySource mSource = this.source;
        HttpSource newSourceNoCache = (HttpSource) mSource;
        newSourceNoCache.setRequest(request);

        long read_total = 0;

        try {
            // open takes the range offset. On failure a not-found response is written instead of
            // the header, and the finally block still closes both the output and the source.
            if (!newSourceNoCache.open(offset)) {
                // 打开失败时返回 404 响应
                String text404 = ProxyHandler.notFoundResponse();
                fullResponseOs.write(text404.getBytes());
                return;
            }

            String header = buildHeader(request);

            if (ProxyLog.DEBUG)
                Logger.info("TSProxyCache 网络读取，返回 ts header 给播放器 :" + header.replace("\n", "\t"));

            fullResponseOs.write(header.getBytes("UTF-8"));
            // Chooses between the buffered path, which decodes before writing, and the streaming
            // path, which writes each chunk as it arrives.
            if (DnsHolder.xorEnabled) {
                // 使用 readWithBuffer 方法一次性地将整个文件内容加载到内存中，然后再写出响应
                read_total = readWithBuffer(newSourceNoCache, fullResponseOs, offset);
            } else {
                read_total = readStreaming(newSourceNoCache, fullResponseOs, offset);
            }

            if (read_total > 0)
                fullResponseOs.flush();

            return;
        } catch (Exception e) {
            e.printStackTrace();
            if (Logger.enabled)
                Logger.info("TSProxyCache responseWithoutCache error : " + e.toString());
        } finally {

            if (fullResponseOs != null)
                fullResponseOs.close();

            // The source is closed on every exit, including the early not-found return and any
            // exception.
            newSourceNoCache.close();

            if (Logger.enabled)
                Logger.debug("TSProxyCache 一次http读取 : 读取大小=%s(K)", read_total / 1024);

            if (CacheConfig.enabled)
                CacheConfig.reset();
        }
    }

    // 定义解密方法
    public final void xorDecrypt(byte[] data) {
        // 检查 xorEnabled 标志位
        if (!DnsHolder.xorEnabled) {
            Logger.info("XOR decryption is disabled.");
            return;
        }
        // 检查数据是否有效
        if (data == null || data.length == 0) {
            Logger.info("No data provided for XOR decryption.");
            return;
        }
        // The key repeats by index modulo its length. With a five-byte buffer and a two-byte key,
        // the key indices used are 0, 1, 0, 1, 0. XOR is its own inverse, so the same call both
        // encodes and decodes.
        byte[] key = DnsHolder.xorKey;
        int len = data.length;

        // 执行 XOR 运算
        for (int i = 0; i < len; i++) {
            // 对每个字节执行 XOR 运算，并应用密钥
            data[i] ^= key[i % key.length];
        }
        Logger.info("XOR decryption completed.");
    }


    /**
     * The URL, source and file cache are passed to ProxyCache, which provides the url, source,
     * cache, offset and listener fields used above.
     */
    public TsProxyCacheHandler(String url, ProxySource source, FileCache engine) {
        super(url, source, engine);
    }

}
