package app.util3;

import callback.AdResourceCache;
import dns.DnsCallback;
import dns.model.DnsResult;
import httpdns.DnsConfig;

/**
 * Settings of the HTTP DNS code, and where its answers are reported: each result or error goes to
 * the DnsCallback (when it logs that host) unless the listener disables the host.
 */
public final class DnsTrace {

    /** Detailed logging of the resolvers. */
    public static volatile boolean enabled;
    public static volatile boolean debug;
    /** The least time, in seconds, an answer is kept. */
    public static volatile long minTtl = 60;
    /** Seconds before a cached answer expires. */
    public static volatile int cacheExpiredTimeInterval = 600;
    /** Seconds an answer kept on disk must still be valid to be used. */
    public static volatile int fileExpireTimeInterval = 30;

    private static volatile DnsCallback dnsCallback;
    private static volatile AdResourceCache dnsListener;

    private DnsTrace() {
    }

    public static void setDnsCallback(DnsCallback callback) {
        dnsCallback = callback;
    }

    public static void setDnsListener(AdResourceCache listener) {
        dnsListener = listener;
    }

    public static AdResourceCache getDnsListener() {
        return dnsListener;
    }

    private static DnsCallback reporter(String host) {
        AdResourceCache listener = dnsListener;
        if (listener != null && !listener.isEnabled(host)) return null;
        DnsCallback callback = dnsCallback;
        if (callback == null || !callback.shouldLog(host)) return null;
        return callback;
    }

    public static void traceResult(String host, DnsResult result) {
        DnsCallback callback = reporter(host);
        if (callback != null) callback.onResult(host, result);
    }

    public static void traceError(String host, int error, String errorMsg) {
        DnsCallback callback = reporter(host);
        if (callback != null) callback.onError(host, error, errorMsg);
    }

    /**
     * Builds the HTTP DNS SDK's settings: server IP switching with its error limits, the account,
     * and whether expired and cached IPs may be used.
     */
    public static class PlayerStatProvider {
        private final DnsConfig config = new DnsConfig();

        public PlayerStatProvider serverIpManager(boolean enabled, int maxStarterIpErrorCount,
                int maxServerIpErrorCount) {
            config.serverIpManagerEnabled = enabled;
            config.maxStarterIpErrorCount = maxStarterIpErrorCount;
            config.maxServerIpErrorCount = maxServerIpErrorCount;
            return this;
        }

        public PlayerStatProvider account(String id, String key) {
            config.accountId = id;
            config.accountKey = key;
            return this;
        }

        public PlayerStatProvider options(boolean expiredIpEnabled, boolean cacheIpEnabled) {
            config.expiredIpEnabled = expiredIpEnabled;
            config.cacheIpEnabled = cacheIpEnabled;
            return this;
        }

        public DnsConfig build() {
            config.cacheTtlSeconds = Math.max(cacheExpiredTimeInterval, (int) minTtl);
            return config;
        }
    }
}
