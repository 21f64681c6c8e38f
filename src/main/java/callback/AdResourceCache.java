package callback;

import dns.model.DnsResult;

/**
 * Told when the HTTP DNS servers fail: a server IP that did not answer, or a starter IP whose
 * answer was unusable. isEnabled says whether the host is reported at all.
 */
public interface AdResourceCache {

    void onServerError(String host, int port, String info);

    void onStarterError(String host, DnsResult result);

    boolean isEnabled(String host);
}
