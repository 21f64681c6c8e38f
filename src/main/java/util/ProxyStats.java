package util;

/**
 * Traffic counters of the proxy cache, kept while {@link #enabled} is on: bytes the proxy
 * served from its cache, bytes it read from the network, and the TS requests it finished.
 * The net log windows show them; a new playback or a cleared free-time record resets them.
 */
public final class ProxyStats {
    public static volatile boolean enabled = false;
    public static volatile boolean logEnabled = false;

    private static long cacheBytes;
    private static long trafficBytes;
    private static int connectCount;
    private static int tsDownloadCount;

    private ProxyStats() {
    }

    /** Bytes written to the player from a cached file. */
    public static synchronized void addBytes(long bytes) {
        if (bytes > 0) {
            cacheBytes += bytes;
        }
    }

    /** Bytes copied to the player from the cache of a TS task. */
    public static synchronized void addReadBytes(long bytes) {
        if (bytes > 0) {
            cacheBytes += bytes;
        }
    }

    /** Bytes read from the network source. */
    public static synchronized void recordBytes(long bytes) {
        if (bytes > 0) {
            trafficBytes += bytes;
        }
    }

    /** One HTTP request of a TS task has finished. */
    public static synchronized void finishRequest() {
        connectCount++;
        tsDownloadCount++;
    }

    public static synchronized void reset() {
        cacheBytes = 0;
        trafficBytes = 0;
        connectCount = 0;
        tsDownloadCount = 0;
    }

    public static synchronized long getCacheBytes() {
        return cacheBytes;
    }

    public static synchronized long getTrafficBytes() {
        return trafficBytes;
    }

    public static synchronized int getConnectCount() {
        return connectCount;
    }

    public static synchronized int getTsDownloadCount() {
        return tsDownloadCount;
    }
}
