/*
 * Backs a proxy cache entry with a random-access file. Writers put bytes at any offset and the
 * CacheProcess records which spans landed; readers seek and read under the same instance lock.
 * After complete, or when an already finished file is opened, the handle is read-only and
 * writeData returns without writing. Construction opens the file at once, so the cache is usable
 * straight after the constructor returns.
 */
package storage;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import cache.proxy.CacheProcess;

/**
 * File-backed cache. Data is written at its offset into a ".download" file next to the target
 * file, and the ranges written are kept in a CacheProcess. complete() renames the download file to
 * the target file, so a target file that exists is a finished cache.
 */
public class FileCache extends CacheBase {

    /**
     * Bytes that must be cached ahead of a read before the network source is closed.
     */
    public static final long CACHE_THRESHOLD = 512 * 1024;

    public static final String TEMP_POSTFIX = ".download";

    public final String key;
    public final long limit;
    /**
     * Starts with total length 0; open fills it in for a finished file and setTotalLength does so
     * for a download in progress.
     */
    public final CacheProcess process = new CacheProcess(0);
    public RandomAccessFile dataFile;
    public File workFile;
    public volatile boolean completed;

    public FileCache(String key, File file, long limit) throws ProxyCacheException {
        super(file);
        this.key = key;
        this.limit = limit;
        open(file);
    }

    /**
     * Opens file when it is finished, else its download file for writing.
     */
    public final synchronized void open(File target) throws ProxyCacheException {
        try {
            File dir = target.getParentFile();
            // Creating the folder fails only when mkdirs reports failure and the folder still does
            // not exist, so another thread creating it at the same moment is not an error.
            if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.exists()) {
                throw new ProxyCacheException("Error creating directory " + dir);
            }
            this.file = target;
            // An existing target file counts as finished: it is opened read-only and its whole
            // length is marked cached, e.g. a 4000000-byte file gives the range [0, 4000000).
            this.completed = target.isFile();
            this.workFile = completed ? target : new File(target.getPath() + TEMP_POSTFIX);
            this.dataFile = new RandomAccessFile(workFile, completed ? "r" : "rw");
            if (completed) {
                process.totalLength = target.length();
                process.addRange(0, target.length());
            }
        } catch (IOException e) {
            throw new ProxyCacheException("Error using file " + target + " as disc cache", e);
        }
    }

    @Override
    public synchronized boolean isComplete() {
        // With a total length of 0 (still unknown), written ranges alone never make the cache
        // complete; only the flag does.
        return completed || (process.totalLength > 0 && process.isComplete());
    }

    public boolean hasCache() {
        return isComplete();
    }

    @Override
    public boolean containsRange(long start, long offset, long length) {
        // Bytes before start are skipped and the end is clipped to a known total, e.g. start 100,
        // offset 0, length 500, total 400 checks [100, 400); when from passes to the result is
        // false.
        long from = Math.max(start, offset);
        long to = offset + length;
        if (process.totalLength > 0) {
            to = Math.min(to, process.totalLength);
        }
        return from <= to && process.containsRange(from, to);
    }

    @Override
    public synchronized int readCache(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            dataFile.seek(offset);
            // Returns whatever RandomAccessFile.read returns, which can be fewer bytes than asked,
            // or -1 at end of file.
            return dataFile.read(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException(String.format("Error reading %d bytes with offset %d from file[%d bytes] to buffer[%d bytes]", length, offset, getLength(), buffer.length), e);
        }
    }

    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        return readCache(buffer, offset, length);
    }

    @Override
    public synchronized void setTotalLength(long length) {
        // Zero or negative lengths are ignored, so an earlier known total is kept.
        if (length > 0) {
            process.totalLength = length;
        }
    }

    public void setLength(long length) {
        setTotalLength(length);
    }

    @Override
    public synchronized void writeData(byte[] data, long offset, int length) throws ProxyCacheException {
        // The handle is read-only once completed, so later writes are dropped instead of failing.
        if (completed) {
            return;
        }
        try {
            dataFile.seek(offset);
            dataFile.write(data, 0, length);
            // The range is recorded only after the write has succeeded, so a failed write leaves
            // no cached span behind.
            process.addRange(offset, offset + length);
        } catch (IOException e) {
            throw new ProxyCacheException(String.format("Error writing %d bytes at %d to %s", length, offset, workFile), e);
        }
    }

    public void write(byte[] data, long offset, int length) throws ProxyCacheException {
        writeData(data, offset, length);
    }

    @Override
    public synchronized void complete() throws ProxyCacheException {
        if (completed) {
            return;
        }
        // The handle is closed before the rename; open then reopens the renamed file read-only and
        // marks all of it cached.
        close();
        if (!workFile.renameTo(file)) {
            throw new ProxyCacheException("Error renaming file " + workFile + " to " + file + " for completion!");
        }
        open(file);
    }

    @Override
    public synchronized long getLength() throws ProxyCacheException {
        try {
            // For a download file this is the highest end written so far, not the number of bytes
            // actually cached, since a write past the end grows the file.
            return dataFile.length();
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading length of file " + workFile, e);
        }
    }

    public long available() throws ProxyCacheException {
        return getLength();
    }

    @Override
    public CacheProcess getProcess() {
        return process;
    }

    @Override
    public String getUrl() {
        return key;
    }

    public File getCacheFile() {
        return file;
    }

    @Override
    public synchronized void close() throws ProxyCacheException {
        try {
            dataFile.close();
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing file " + workFile, e);
        }
    }
}
