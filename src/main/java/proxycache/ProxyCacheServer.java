package proxycache;

import android.content.Context;

import config.ActiveCacheRegistry;
import config.AppContext;

import java.io.File;
import java.util.Arrays;

/**
 * The local video proxy-cache server as the app drives it: its cache folder, the limits on the
 * number and the total size (in MB) of cached videos, and the
 * clearing of its cache. The cache folder is the one the running server registered with
 * ActiveCacheRegistry, else "video-proxy-cache" in the app's cache folder. When a limit is set or
 * a play recorded, the oldest cached files beyond the limits are deleted.
 */
public final class ProxyCacheServer {
    private static final String CACHE_DIR_NAME = "video-proxy-cache";
    private static final ProxyCacheServer SERVER = new ProxyCacheServer();

    private volatile int countLimit = Integer.MAX_VALUE;
    private volatile long sizeLimitBytes = Long.MAX_VALUE;

    private ProxyCacheServer() {
    }

    public static ProxyCacheServer getServer() {
        return SERVER;
    }

    /** The folder the server caches into, or null without a context and a registered folder. */
    public static File cacheDirectory(Context context) {
        File registered = ActiveCacheRegistry.getInstance().getCacheDir();
        if (registered != null) {
            return registered;
        }
        if (context == null) {
            return null;
        }
        return new File(context.getCacheDir(), CACHE_DIR_NAME);
    }

    /** Whether a source URL goes through the file cache: an http(s) URL while the cache is on. */
    public static boolean isCacheable(String url) {
        if (url == null || !cache.CacheConfig.proxyEnabled) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public void setCountLimit(int count) {
        countLimit = count;
        trim();
    }

    /** The limit is in MB. */
    public void setSizeLimit(int sizeMb) {
        sizeLimitBytes = sizeMb * 1024L * 1024L;
        trim();
    }

    /** A play of a source URL may add to the cache: the limits are enforced again. */
    public void recordPlay(String url) {
        if (url == null) {
            return;
        }
        trim();
    }

    /** Deletes everything in the cache folder, and the folder itself. */
    public void clearCache() {
        delete(directory());
    }

    private File directory() {
        return cacheDirectory(AppContext.getInstance().getContext());
    }

    /** Deletes the least recently modified entries until both limits hold. */
    private synchronized void trim() {
        File dir = directory();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File file : files) {
            total += size(file);
        }
        int count = files.length;
        for (File file : files) {
            if (count <= countLimit && total <= sizeLimitBytes) {
                break;
            }
            long size = size(file);
            if (delete(file)) {
                count--;
                total -= size;
            }
        }
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long sum = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                sum += size(child);
            }
        }
        return sum;
    }

    private static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
