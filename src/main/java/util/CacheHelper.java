package util;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.cache.CacheManager;
import app.cache2.CacheInfo;
import proxycache.ProxyCacheServer;

/**
 * State the video proxy keeps while it serves: which source URL a proxy file key stands for (the
 * playlist rewriting maps each segment to a key), whether a URL goes through the file cache and
 * whether the cache of a URL is complete.
 */
public final class CacheHelper {
    private static final CacheHelper INSTANCE = new CacheHelper();

    private final ConcurrentHashMap<String, String> urlMappings = new ConcurrentHashMap<>();

    private CacheHelper() {
    }

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    public void putUrlMapping(String key, String url) {
        if (key != null && url != null) {
            urlMappings.put(key, url);
        }
    }


    /**
     * Forgets every key-to-URL mapping, when the proxy's cache session ends or a new one starts.
     */
    public void release() {
        urlMappings.clear();
    }

    public boolean isCacheable(String url) {
        return ProxyCacheServer.isCacheable(url);
    }

    public String getExtension(String fileName) {
        return ProxyConfig.getFileExtension(fileName);
    }

    /**
     * A URL counts as cached when its cache record names a file that holds the whole source.
     */
    public boolean isCached(String url) {
        CacheInfo info = CacheManager.getInstance().getByUrl(url);
        if (info == null || TextUtils.isEmpty(info.getPath()) || info.getFileSize() <= 0) {
            return false;
        }
        File file = new File(info.getPath());
        return file.isFile() && file.length() >= info.getFileSize();
    }
}
