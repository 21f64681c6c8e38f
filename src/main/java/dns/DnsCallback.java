package dns;

import dns.model.DnsResult;

/**
 * Told about each HTTP DNS resolution. Every method has a default, so a listener overrides only
 * what it needs.
 */
public interface DnsCallback {

    /**
     * False skips the resolution (and its report) for this host.
     */
    default boolean isAllowed(String host) {
        return true;
    }

    /**
     * False skips only the report for this host.
     */
    default boolean shouldLog(String host) {
        return true;
    }

    default void onSuccess(String host, DnsResult result) {
    }

    default void onResult(String host, DnsResult result) {
        onSuccess(host, result);
    }

    default void onError(String host, int error, String errorMsg) {
    }
}
