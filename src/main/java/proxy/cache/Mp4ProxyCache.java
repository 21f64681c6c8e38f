/*
 * Answers a player's MP4 range request on a socket, either relaying the HTTP source straight
 * through or streaming it while filling a file cache. processRequest records the request offset in
 * startOffset and chooses a path with ProxyCacheServer.isCacheable. On the cached path, read
 * decides chunk by chunk whether to take bytes from the cache or from readNetSource, which opens
 * the source on demand and writes what arrives into the cache. Once enough data is cached past a
 * network read, the source is closed so later chunks can come from the cache. When streaming ends,
 * the cache is either marked complete or has its progress saved, and is then closed.
 */
package proxy.cache;

import app.proxy.ProxyRequest;
import app.cache.CacheManager;
import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;
import util.ProxyLog;
import proxycache.ProxyCacheServer;
import proxy.source.HttpSource;
import proxy.source.ProxySource;
import storage.FileCache;
import util.ProxyConfig;
import util.CacheConfig;
import app.common.Logger;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * MP4缓存代理
 */
public class Mp4ProxyCache extends ProxyCache {

    /**
     * 数据校验
     */
    public long checksum = 0;


    public Mp4ProxyCache(String url, ProxySource source, FileCache cache) {
        super(url, source, cache);
    }

    /**
     * The source is cast to HttpSource here and in both response methods, so this class only works
     * with an HttpSource.
     */
    @Override
    public void processRequest(final ProxyRequest request, final Socket socket) throws IOException, ProxyCacheException {
        if (CacheConfig.debug) {
            CacheConfig.initDebug();
        }

        boolean usingCache = ProxyCacheServer.isCacheable(source.getUrl());

        if (Logger.enabled) {
            Logger.debug("Mp4ProxyCache request offset=%s url=%s", startOffset, request.url);
            Logger.debug("Mp4ProxyCache 是否使用缓存 %s / 原始地址 = %s", usingCache, source.getUrl());
        }

        ((HttpSource) source).setRequest(request);

        OutputStream out = new BufferedOutputStream(socket.getOutputStream());

        // startOffset must be set before responseWithCache runs, because hasEnoughCache passes it
        // to cache.hasRange on every chunk.
        startOffset = request.offset;

        if (usingCache) {
            responseWithCache(request, out, startOffset);
        } else {
            responseWithoutCache(request, out, startOffset);
        }
    }

    /**
     * 是否有足够缓存
     */
    public boolean hasEnoughCache(long offset, long length) {
        // A completed cache satisfies any range without asking hasRange.
        if (cache.isCompleted()) {
            return true;
        }
        // Otherwise the cache is asked about offset and length, together with this session's
        // startOffset.
        return cache.hasRange(this.startOffset, offset, length);
    }

    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException {

        ProxyConfig.checkBuffer(buffer, offset, length);
        boolean readCache = false;
        // The cache is only considered while the source has no open input stream; once
        // readNetSource has opened it, chunks keep coming from the network until the source is
        // closed.
        if (source.getInputStream() == null) {
            readCache = cache.isCompleted();
            if (!readCache) {
                //判断是否有足够的缓存
                readCache = hasEnoughCache(offset, length);
            }
        }

        boolean enabled = ProxyLog.DEBUG;
        int readCount;
        if (readCache) {
            //read
            readCount = cache.read(buffer, offset, length);

            // Cache hits reach onCacheData only when ProxyLog.DEBUG is set, whereas readNetSource
            // calls it for every network chunk.
            if (enabled) {
                //read cache
                onCacheData(buffer, offset, readCount);
            }

            if (CacheConfig.debug) {
                CacheConfig.recordBytes(readCount);
            }
        } else {
            // readNetSource returns -1 on any error, and responseWithCache treats that as the end
            // of the stream.
            readCount = readNetSource(buffer, offset, length);
        }

        // After a network read, if FileCache.PRELOAD_LENGTH bytes are already cached from this
        // chunk's start offset, the source is closed, so the next call finds no open stream and
        // can be served from the cache.
        if (!readCache) {
            //主动预加载后停止读取
            boolean hasPreloadCache = hasEnoughCache(offset, FileCache.PRELOAD_LENGTH);
            boolean stop = hasPreloadCache;
            if (stop) {
                source.close();
                if (Logger.enabled)
                    Logger.debug(tag, "Mp4ProxyCache 停止网络读取 hasEnoughCache=%s", hasPreloadCache);
            }
        }
        return readCount;
    }

    /**
     * 读取网络源
     */
    public final int readNetSource(byte[] buffer, long offset, int length) {
        // A read of 0 is passed back unchanged, so the caller's offset does not move; -1 from the
        // source is passed through as the end of the stream.
        int readNetBytes = 0;

        try {
            // Opening at offset makes the network response start at the byte the caller asked for,
            // so the bytes it returns can be written into the cache at that same position.
            if (source.getInputStream() == null) {
                if (Logger.enabled)
                    Logger.error(tag, String.format("Mp4ProxyCache readNetSource 打开网络请求 offset=%s url=%s ", offset, source.getUrl()));
                source.open(offset);
            }
            source.length();
            readNetBytes = source.read(buffer);
            if (readNetBytes > 0) {
                // Once bytes have arrived, the cache gets the source's total length before each
                // write.
                long contentLength = source.length();
                cache.setLength(contentLength);

                //write
                cache.write(buffer, offset, readNetBytes);

                onCacheData(buffer, offset, readNetBytes);
            }
        } catch (Throwable e) {
            // Any Throwable, including a failure to open, is logged, given to handleError and
            // turned into -1, so a network error ends the response like an end of stream instead
            // of propagating.
            Logger.error(tag, "Mp4ProxyCache readSource error : " + e.toString());
            handleError(e);
            readNetBytes = -1;
        }

        return readNetBytes;
    }

    /**
     * 代理响应，同时更新缓存
     */
    public void responseWithCache(final ProxyRequest request, final OutputStream out, long offset) throws ProxyCacheException, IOException {

        HttpSource httpSource = ((HttpSource) source);

        if (Logger.enabled)
            Logger.debug("Mp4ProxyCache responseWithCache 缓存是否下载 %s /  是否有头信息 %s / session=%s", cache.isCompleted(), httpSource.isCached(), this.hashCode());

        // Headers come straight from a completed cache only when the source also reports isCached;
        // otherwise a source that is not cached is opened first, and a failed open sends a
        // not-found response and returns before any bytes are streamed.
        boolean useCache = cache.isCompleted() && httpSource.isCached();

        if (useCache) {
            //返回拼好的头部信息
            String responseHeaders = buildResponseHeader(request);
            out.write(responseHeaders.getBytes("UTF-8"));
        } else {

            if (!httpSource.isCached()) {
                if (!httpSource.open(offset)) {
                    out.write(ProxyHandler.notFoundResponse().getBytes());
                    out.flush();
                    return;
                }
            }

            String responseHeaders = buildResponseHeader(request);
            if (ProxyLog.DEBUG) {
                Logger.info("Mp4ProxyCache 代理缓存 返回header : " + String.format("offset=%s  ", offset) + responseHeaders.replace("\n", " "));
            }

            out.write(responseHeaders.getBytes("UTF-8"));
        }

        int readBytes;
        int bufferRead = ProxyConfig.BUFFER_SIZE;
        byte[] data = new byte[bufferRead];

        try {
            // Each chunk advances offset by its size; for example, 100 bytes read at offset 1000
            // make the next read ask for offset 1100.
            while ((readBytes = read(data, offset, bufferRead)) != -1) {
                // The checksum and onReadBytes are updated only when logging is enabled, so the
                // checksum in the final log covers every byte sent only in that case.
                if (Logger.enabled) {
                    checksum = ProxyConfig.updateChecksum(checksum, data, 0, readBytes);
                    onReadBytes(data, 0, readBytes);
                }

                out.write(data, 0, readBytes);
                offset += readBytes;
            }
        } catch (Exception e) {
            // Errors from reading or writing, such as the player closing its socket, are logged
            // and swallowed here; the finally block still finalizes the cache.
            Logger.info("Mp4ProxyCache 缓存代理 读取异常 : " + e.toString() + String.format(" offset = %s ", offset));
        } finally {

            // A complete cache is marked complete, and the source is told it was opened; when the
            // file was downloaded during this session, it first gets the cache id as its file
            // path.
            if (cache.isCompleted()) {
                cache.complete();
                if (!useCache) {
                    Logger.debug("Mp4ProxyCache 缓存已经下载完成，更新缓存地址 %s", cache.file);

                    httpSource.onFilePath(String.valueOf(cache.getId()));
                    httpSource.onSourceOpened();
                } else {
                    httpSource.onSourceOpened();
                }
            } else {
                // For a partial download, progress is saved through CacheManager under the cache
                // key, but only when getProgress is not null.
                if (cache.getProgress() != null) {
                    CacheManager.getInstance().saveCacheItems(cache.getKey(), cache.getProgress().getDownloaded(), cache.getProgress().getItems());
                }
                Logger.debug("Mp4ProxyCache 保存缓存进度 %s %s", cache.getKey(), cache.getProgress());
            }
            // The cache is closed on every exit from streaming, whether the download is complete
            // or partial.
            cache.close();

            if (Logger.enabled) {
                Logger.debug(String.format("Mp4ProxyCache 边播边下载停止 是否下载完成 %s 数据校验=%s session=%s", cache.isCompleted(), checksum, this.hashCode()));
            }

            out.flush();
        }
    }

    /**
     * 不使用缓存，直接转发网络源
     */
    public final void responseWithoutCache(ProxyRequest request, OutputStream out, long offset) throws ProxyCacheException, IOException {
        // This path never touches the cache: bytes go from the source to the player as they are
        // read.
        HttpSource httpSource = (HttpSource) source;

        if (!httpSource.open(offset)) {
            out.write(ProxyHandler.notFoundResponse().getBytes());
            out.flush();
            return;
        }

        String responseHeader = buildResponseHeader(request);

        if (ProxyLog.DEBUG) {
            Logger.info("Mp4ProxyCache 代理缓存 返回header : " + String.format("offset=%s  ", offset) + responseHeader.replace("\n", " "));
        }

        out.write(responseHeader.getBytes("UTF-8"));

        int readBytes;
        byte[] data = new byte[ProxyConfig.BUFFER_SIZE];
        // offset is tracked here only for the final debug log.
        while ((readBytes = httpSource.read(data)) != -1) {
            offset += readBytes;
            // If a write to the player fails, both the output and the source are closed and the
            // method returns without flushing.
            try {
                out.write(data, 0, readBytes);
            } catch (Exception e) {
                //关闭播放器连接
                out.close();

                httpSource.close();

                Logger.warn("Mp4ProxyCache 播放器写入失败了 : %s " + e);
                return;
            }
        }

        out.flush();

        // After a normal end of stream, the source is closed once the output has been flushed.
        httpSource.close();

        if (ProxyLog.DEBUG) {
            Logger.debug("Mp4ProxyCache 本次代理结束 %s", offset);
        }
    }

    /**
     * Empty hook, called by responseWithCache only when logging is enabled.
     */
    public void onReadBytes(byte[] data, int offset, int readBytes) {
    }
}
