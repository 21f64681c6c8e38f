package storage;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.File;

/**
 * File cache, given no byte limit, whose file is named by a FileNameGenerator when it
 * is given a folder.
 */
public class LimitedFileCache extends FileCache {

    public final FileNameGenerator nameGenerator;

    public LimitedFileCache(String key, File file, FileNameGenerator nameGenerator) throws ProxyCacheException {
        super(key, nameGenerator.generate(file, key), 0);
        this.nameGenerator = nameGenerator;
    }
}
