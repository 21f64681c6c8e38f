package storage;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.File;

/**
 * File cache of a TS segment.
 */
public class ProxyFileCache extends FileCache {

    public ProxyFileCache(String key, File file, long limit) throws ProxyCacheException {
        super(key, file, limit);
    }
}
