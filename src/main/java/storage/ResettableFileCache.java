package storage;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * File cache that can be pointed at a cache file found elsewhere (e.g. one kept by the download
 * records) with resetCache.
 */
public class ResettableFileCache extends FileCache {

    public final FileNameGenerator nameGenerator;

    public ResettableFileCache(String key, File file, FileNameGenerator nameGenerator) throws ProxyCacheException {
        super(key, nameGenerator.generate(file, key), 0);
        this.nameGenerator = nameGenerator;
    }

    /**
     * Switches to cacheFile (or path/fileName when cacheFile is null). A finished record counts the
     * whole length as cached; an unfinished one the bytes already in the file. Returns false when
     * there is no such file.
     */
    public synchronized boolean resetCache(File cacheFile, String path, String fileName, long length, boolean finished) {
        File target = cacheFile != null ? cacheFile : (path != null && fileName != null ? new File(path, fileName) : null);
        if (target == null || !target.isFile()) {
            return false;
        }
        try {
            RandomAccessFile newDataFile = new RandomAccessFile(target, "rw");
            close();
            process.getCacheItems().clear();
            process.reset();
            this.file = target;
            this.workFile = target;
            this.dataFile = newDataFile;
            this.completed = finished;
            setTotalLength(length);
            long cached = finished ? Math.max(length, target.length()) : target.length();
            if (cached > 0) {
                process.addRange(0, cached);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
