/*
 * Declares one lookup source, with an on/off switch, an endpoint and a priority value that a
 * manager can read.
 */
package dns;

import dns.model.DnsResult;

public interface DnsProvider {
    DnsResult resolve(String domain);

    boolean isEnabled();

    String getApiUrl();

    int getPriority();
}
