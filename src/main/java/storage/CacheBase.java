package storage;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.File;

import cache.proxy.CacheProcess;

/**
 * The cache a proxy task reads and writes: the file it keeps and the ranges of it that hold data.
 */
public abstract class CacheBase {

    /**
     * The file the cached data ends up in once it is complete.
     */
    public volatile File file;

    public CacheBase(File file) {
        this.file = file;
    }

    public abstract boolean isComplete();

    /**
     * Whether [offset, offset + length) is cached, not counting bytes before start.
     */
    public abstract boolean containsRange(long start, long offset, long length);

    public abstract int readCache(byte[] buffer, long offset, int length) throws ProxyCacheException;

    public abstract void setTotalLength(long length);

    public abstract void writeData(byte[] data, long offset, int length) throws ProxyCacheException;

    public abstract void complete() throws ProxyCacheException;

    public abstract long getLength() throws ProxyCacheException;

    public abstract CacheProcess getProcess();

    public abstract String getUrl();

    public abstract void close() throws ProxyCacheException;
}
