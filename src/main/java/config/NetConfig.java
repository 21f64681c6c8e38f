package config;

/**
 * Network settings of the video pre-cache: the cache's size limit in bytes, how often and after
 * what delay (ms) a failed download is retried, and whether answers are cached at all.
 */
public final class NetConfig {

    public static volatile long maxCacheSize = 512L * 1024 * 1024;
    public static volatile int retryCount = 3;
    public static volatile long retryDelay = 0;
    public static volatile boolean enableCache = true;

    private NetConfig() {
    }
}
