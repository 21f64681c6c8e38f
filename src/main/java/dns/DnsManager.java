/*
 * Declares a resolver contract that looks up a domain and reads or clears a list of log lines.
 */
package dns;

import dns.model.DnsResult;

import java.util.ArrayList;

public interface DnsManager {
    DnsResult resolve(String domain);
    void clearLogs();
    ArrayList<String> getLogs();
}
