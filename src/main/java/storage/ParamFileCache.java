package storage;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.File;

/**
 * File cache of an MP4 whose URL carries query parameters.
 */
public class ParamFileCache extends FileCache {

    public ParamFileCache(String key, File file, long limit) throws ProxyCacheException {
        super(key, file, limit);
    }
}
