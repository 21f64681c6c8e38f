package dnsmodel;

import java.util.List;

/**
 * The IPs a host resolved to on one network. timestamp is when they were stored (ms) and ttl the
 * longest record ttl (s). sequence orders the entries.
 */
public class DnsCacheEntry {
    public long sequence;
    public String host;
    public String netKey;
    public long timestamp;
    public long ttl;
    public List<DnsIpInfo> ips;
}
