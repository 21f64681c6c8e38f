package util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache.CacheManager;
import app.cache2.CacheInfo;
import proxycache.ProxyCacheServer;
import storage.FileNameGenerator;

/**
 * State the video proxy keeps while it serves: which source URL a proxy file key stands for (the
 * playlist rewriting maps each segment to a key), whether a URL goes through the file cache and
 * whether the cache of a URL is complete.
 */
public final class CacheHelper {
    private static final CacheHelper INSTANCE = new CacheHelper();

    private static final String PLAY_WHILE_CACHING_MARK = "_pwc";

    private final ConcurrentHashMap<String, String> urlMappings = new ConcurrentHashMap<>();

    private static final AtomicInteger keyCacheHits = new AtomicInteger();
    private static final AtomicInteger keyCacheMisses = new AtomicInteger();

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


    /** The source URL a proxy file key stands for, or null when the key was never mapped. */
    public String getUrlMapping(String key) {
        String url = key == null ? null : urlMappings.get(key);
        if (url != null) {
            keyCacheHits.incrementAndGet();
        } else {
            keyCacheMisses.incrementAndGet();
        }
        return url;
    }

    /** Lookups of a proxy file key that found its source URL (shown by the debug log windows). */
    public static int keyCacheHits() {
        return keyCacheHits.get();
    }

    /** Lookups of a proxy file key that found no source URL. */
    public static int keyCacheMisses() {
        return keyCacheMisses.get();
    }

    /**
     * The proxy file key of a playlist segment: the prefix, the MD5 of its source URL, the play-while-
     * caching mark when segments are to be kept, and the segment type (else the URL's extension).
     */
    public static String buildCacheKey(String prefix, String url, String type, boolean playWhileCaching) {
        String extension = TextUtils.isEmpty(type) ? ProxyConfig.getFileExtension(url) : type;
        return (prefix == null ? "" : prefix) + FileNameGenerator.md5(url == null ? "" : url)
                + (playWhileCaching ? PLAY_WHILE_CACHING_MARK : "")
                + (TextUtils.isEmpty(extension) ? "" : "." + extension);
    }

    /** Whether the proxy request path names a key built with the play-while-caching mark. */
    public static boolean isCacheEnabled(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        int query = uri.indexOf('?');
        return (query < 0 ? uri : uri.substring(0, query)).contains(PLAY_WHILE_CACHING_MARK);
    }

    /** Whether the player asked the proxy to keep what it plays (forceCache=1 in the proxy URL). */
    public static boolean isPlayWhileCachingUrl(String proxyUrl) {
        if (TextUtils.isEmpty(proxyUrl)) {
            return false;
        }
        try {
            return "1".equals(Uri.parse(proxyUrl).getQueryParameter("forceCache"));
        } catch (UnsupportedOperationException e) {
            return false;
        }
    }

    /** A source goes through the file cache while it is played when it is cacheable at all. */
    public boolean isPlayWhileCaching(String url) {
        return isCacheable(url);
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
