package dnscache;

import java.util.List;

import dns.model.DnsResult;
import dnsmodel.DnsCacheEntry;
import dnsmodel.DnsIpInfo;

/**
 * Keeps the IPs that HTTP DNS answered, one entry per host and network.
 */
public interface DnsCache {

    /**
     * Turns the result into an entry, keeps it, and returns it.
     */
    DnsCacheEntry put(DnsResult dnsResult);

    DnsCacheEntry get(String netKey, String host);

    /**
     * Called after the IPs of an entry have changed.
     */
    void update(List<DnsIpInfo> list);

    void clear();
}
