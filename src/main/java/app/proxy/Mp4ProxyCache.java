/*
 * Proxies one media URL to a player socket while writing what it reads into a FileCache.
 * processRequest calls responseWithCache when VideoCacheManager reports the source URL as cached,
 * and otherwise calls responseWithoutCache, which pipes the source straight to the socket and
 * never touches the cache. In the cached path, readData chooses for each chunk between the cache
 * and readFromSource, which opens the source lazily, writes each chunk into the cache and passes
 * it to onBytesAvailable. source, cache and this.offset are shared by these calls, so
 * processRequest sets the request on the source and records the offset before either response
 * method runs. When streaming ends, the cache is either finalised or has its progress saved
 * through CacheManager, and then it is closed.
 */
package app.proxy;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import app.cache.CacheManager;
import config.VideoCacheManager;
import proxy.source.AbstractProxySource;
import proxy.source.Mp4CachedSource;
import proxy.source.ProxySource;
import storage.FileCache;
import util.ProxyConfig;
import util.ProxyLog;
import util.ProxyStats;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 目的是通过代理拉该地址的流到本地文件, 同时代理给播放器播放
 */
public class Mp4ProxyCache extends ProxyTask {

    /**
     * Within this class, checkValue is read only by the final log line of responseWithCache.
     */
    public long checkValue = 0L;

    public Mp4ProxyCache(String url, ProxySource source, FileCache cache) {
        super(url, source, cache);

        //判断下是否缓存中
        boolean isCached = VideoCacheManager.isCached(source.getUrl());
        if (isCached) {
            if (cache != null &&
                    cache.file != null &&
                    cache.isComplete()) {
                // This runs only when the URL is marked cached and the cache reports complete. A
                // Mp4CachedSource with a non-empty file is then initialised with the on-disk
                // length. Any exception is only logged, which leaves the source uninitialised
                // without failing construction.
                try {
                    File file = cache.file;

                    if (source instanceof Mp4CachedSource &&
                            file.isFile() && file.length() > 0) {
                        ((Mp4CachedSource) source).initContent(url, file.length());

                        if (ProxyLog.enabled) {
                            ProxyLog.debug("Mp4ProxyCache 缓存恢复成功 大小=[%s] [%s] [%s]",
                                    file.length(), url, file);
                        }
                    }
                } catch (Exception e) {
                    if (ProxyLog.enabled) {
                        ProxyLog.debug("Mp4ProxyCache 缓存恢复失败 %s", url);
                    }
                }
            }
        }
    }

    @Override
    public void processRequest(ProxyRequest request, Socket socket)
            throws IOException, ProxyCacheException {

        if (ProxyStats.enabled) {
            ProxyStats.reset();
        }

        // The check uses the source's own URL, not request.url, so the path depends on the source
        // rather than on the individual request.
        boolean isCached = VideoCacheManager.isCached(this.source.getUrl());

        if (ProxyLog.enabled) {
            ProxyLog.debug("Mp4ProxyCache request offset=%s url=%s", this.offset, request.url);
            ProxyLog.debug("Mp4ProxyCache 是否使用缓存 %s / 原始地址 = %s", isCached, this.source.getUrl());
        }

        // 给source设置request
        AbstractProxySource tps = (AbstractProxySource) this.source;
        // The request is set here because both response methods later call open on this same
        // source.
        tps.setRequest(request);

        final long offset = request.offset;
        final OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        this.offset = offset;


        if (isCached) {

            //有缓存本地拿
            responseWithCache(request, out, offset);
        } else {

            //无缓存到网络拿
            responseWithoutCache(request, out, offset);
        }
    }

    /**
     * Returns true as soon as the cache is complete. Otherwise it asks the cache whether length
     * bytes at offset are held, passing this.offset (the start of the current response) as the
     * first argument.
     */
    public boolean hasEnoughCache(long offset, long length) {

        //如果已经下载完成了, 肯定有缓存
        if (this.cache.isComplete()) {
            return true;
        }

        //文件未下载完整, 是否有上面对应的缓存
        return this.cache.containsRange(this.offset, offset, length);
    }

    /**
     * The local path is taken only when no source stream is open and the cache covers the range,
     * so while a network stream is open every chunk goes through readFromSource. For example, at
     * offset 0 with an unopened source and a complete cache, completed is true and readCache fills
     * the buffer.
     */
    public int readData(byte[] buffer, long offset, int length) throws ProxyCacheException {

        ProxyConfig.checkBuffer(buffer, offset, length);

        //补充校验, 是因为如果source实例未创建, 那么就会到本地拿
        boolean completed = false;
        if (this.source.getInputStream() == null) {
            completed = this.cache.isComplete() || hasEnoughCache(offset, length);
        }

        int read;
        if (completed) {

            //本地读
            read = this.cache.readCache(buffer, offset, length);

            if (ProxyStats.enabled) {
                ProxyStats.addBytes(read);
            }

        } else {

            //读网络
            read = readFromSource(buffer, offset, length);
        }

        // After each network read, the source is closed once the cache holds CACHE_THRESHOLD bytes
        // from this offset. The local branch above is considered only when getInputStream()
        // returns null.
        if (!completed) {
            boolean hasEnoughCache = hasEnoughCache(offset, FileCache.CACHE_THRESHOLD);
            //读够一定量之后, 停止读取网络数据
            if (hasEnoughCache) {
                this.source.close();

                if (ProxyLog.enabled) {
                    ProxyLog.debug(logTag, "Mp4ProxyCache 停止网络读取 hasEnoughCache=%s", hasEnoughCache);
                }
            }
        }

        return read;
    }

    /**
     * 读网络数据, 并写入缓存
     */
    public final int readFromSource(byte[] buffer, long offset, int length) {
        // Returns -1 if opening or reading fails. The source is opened lazily at the requested
        // offset. Each chunk is written to the cache at the same offset it was requested for, then
        // passed to onBytesAvailable.
        int read = 0;
        try {
            if (this.source.getInputStream() == null) {

                if (ProxyLog.enabled) {
                    ProxyLog.warn(logTag, String.format("Mp4ProxyCache readNetSource 打开网络请求 offset=%s url=%s ", offset, this.source.getUrl()));
                }

                this.source.open(offset);
            }

            long sourceLen = this.source.length();
            read = this.source.read(buffer);
            if (read > 0) {
                // The total length is refreshed from the source after every successful read, so a
                // length that is only known once the source is open reaches the cache before the
                // write.
                this.cache.setTotalLength(this.source.length());
                this.cache.writeData(buffer, offset, read);

                onBytesAvailable(buffer, offset, read);
            }
        } catch (Throwable e) {
            ProxyLog.warn(logTag, "Mp4ProxyCache readSource error : " + e.toString());
            handleError(e);
            // A result of -1 ends the read loop in responseWithCache just as end of data does.
            read = -1;
        }

        return read;
    }

    public void onBytesRead(byte[] buffer, int offset, int length) {

    }

    //本地流下载
    public void responseWithCache(ProxyRequest request, OutputStream out, long offset) throws ProxyCacheException, IOException {
        // Writes headers and then copies readData chunks to the player, so each chunk comes from
        // the cache or from the network, with network chunks also stored.
        AbstractProxySource httpSource = ((AbstractProxySource) this.source);
        int readBytes;
        boolean isHeaderWrited = false;

        if (ProxyLog.enabled) {
            ProxyLog.debug("Mp4ProxyCache responseWithCache 缓存是否下载 %s /  是否有头信息 %s / session=%s", this.cache.isComplete(), httpSource.isFromCache(), hashCode());
        }

        // Headers go out without opening anything only when the cache is complete and the source
        // came from cache. Otherwise a cache-backed source skips open because of the
        // short-circuit, a network source is opened at the offset, and a failed open sends a 404
        // and returns before the loop.
        if (this.cache.isComplete() && httpSource.isFromCache()) {
            out.write(buildHeaders(request).getBytes("UTF-8"));
            isHeaderWrited = true;
        } else {

            boolean isOpen = httpSource.isFromCache() || httpSource.open(offset);

            if (!isOpen) {
                out.write(ProxyProvider.buildNotFoundHeader().getBytes());
                out.flush();
                return;
            }

            out.write(buildHeaders(request).getBytes("UTF-8"));
        }

        byte[] buffer = new byte[ProxyConfig.BUFFER_SIZE];
        try {

            // The loop stops only on -1, which also covers any source error, and offset advances
            // by each chunk so the next read continues where the last stopped. For example, a
            // first read of 4096 bytes from offset 1000 moves offset to 5096.
            while ((readBytes = readData(buffer, offset, buffer.length)) != -1) {

                out.write(buffer, 0, readBytes);
                offset += readBytes;

            }
        } catch (Exception e) {
            ProxyLog.info("Mp4ProxyCache 缓存代理 读取异常 : " + e.toString() + String.format(" offset = %s ", offset));
        } finally {

            // This runs after both normal end and failure. A complete cache is finalised and the
            // source notified, and onFileReady with the cache length is sent only when headers did
            // not come from the complete-cache branch. An incomplete cache has its total length
            // and cached ranges saved through CacheManager.
            if (this.cache.isComplete()) {

                this.cache.complete();

                if (!isHeaderWrited) {
                    ProxyLog.debug("Mp4ProxyCache 缓存已经下载完成，更新缓存地址 %s", this.cache.file);
                    httpSource.onFileReady(String.valueOf(this.cache.getLength()));

                    //更新缓存任务状态
                    httpSource.onComplete();
                } else {

                    //更新缓存任务状态
                    httpSource.onComplete();
                }
            } else {

                if (this.cache.getProcess() != null) {

                    //保存下载进度
                    CacheManager.getInstance().updateDownloadPos(this.cache.getUrl(), this.cache.getProcess().getTotalLength(), this.cache.getProcess().getCacheItems());
                }

                ProxyLog.debug("Mp4ProxyCache 保存缓存进度 %s %s", this.cache.getUrl(), this.cache.getProcess());
            }

            // The cache is closed on every outcome, after completion or after progress is saved.
            this.cache.close();

            if (ProxyLog.enabled) {
                ProxyLog.debug(String.format("Mp4ProxyCache 边播边下载停止 是否下载完成 %s 数据校验=%s session=%s", this.cache.isComplete(), this.checkValue, this.hashCode()));
            }

            out.flush();
        }

    }

    //网络流下载
    public final void responseWithoutCache(ProxyRequest request, OutputStream out, long offset) throws ProxyCacheException, IOException {
        // Streams the source directly to the player without writing the cache. A failed open sends
        // a 404, and a failed write closes both the output stream and the source and then stops.
        AbstractProxySource httpSource = ((AbstractProxySource) this.source);
        boolean isOpen = httpSource.open(offset);

        if (!isOpen) {
            out.write(ProxyProvider.buildNotFoundHeader().getBytes());
            out.flush();
            return;
        }

        out.write(buildHeaders(request).getBytes("UTF-8"));

        int readBytes = 0;
        byte[] buffer = new byte[ProxyConfig.BUFFER_SIZE];
        while ((readBytes = httpSource.read(buffer)) != -1) {

            try {

                out.write(buffer, 0, readBytes);
            } catch (Exception e) {

                out.close();
                httpSource.close();

                ProxyLog.error("Mp4ProxyCache 播放器写入失败了 : %s " + e);
                return;
            }
        }

        // This point is reached only at end of data, so the flush and source close are skipped on
        // the write-failure path, which closed them itself.
        out.flush();
        httpSource.close();

    }

}
