/*
 * Implements the DNS cache contract without storing anything. put converts a DnsResult into a
 * fresh entry and returns it, get always yields null, and update and clear do nothing. Callers
 * therefore get a usable entry from every put but never a cache hit.
 */
package app.dns;

import app.util3.DnsTrace;
import app.util3.ValueUtils;

import dnscache.DnsCache;

import java.util.ArrayList;
import java.util.List;

import dnsmodel.DnsCacheEntry;
import dnsmodel.DnsIpInfo;
import dns.model.DnsResult;

public class NullDnsCache implements DnsCache {
    @Override
    public DnsCacheEntry put(DnsResult dnsResult) {
        DnsCacheEntry dnsCacheEntry = new DnsCacheEntry();
        dnsCacheEntry.host = dnsResult.host;
        dnsCacheEntry.netKey = dnsResult.netKey;
        dnsCacheEntry.timestamp = System.currentTimeMillis();
        dnsCacheEntry.ips = new ArrayList<>();
        // The entry TTL is the largest record TTL but never below DnsTrace.minTtl, and a TTL that
        // does not parse counts as zero.
        long maxTtl = DnsTrace.minTtl;
        for (DnsResult.DnsRecord record : dnsResult.records) {
            DnsIpInfo ipInfo = new DnsIpInfo();
            ipInfo.ip = record.ip;
            ipInfo.ttl = ValueUtils.parseLongOrZero(record.ttl);
            ipInfo.extra = record.extra;
            // The port is fixed at 80, and host is set to the network key rather than the queried
            // host name.
            ipInfo.port = 80;
            ipInfo.host = dnsCacheEntry.netKey;
            dnsCacheEntry.ips.add(ipInfo);
            maxTtl = Math.max(maxTtl, ipInfo.ttl);
        }
        dnsCacheEntry.ttl = maxTtl;
        dnsCacheEntry.sequence = System.nanoTime();
        return dnsCacheEntry;
    }

    @Override
    public void update(List<DnsIpInfo> list) {

    }

    @Override
    public DnsCacheEntry get(String netKey, String host) {
        return null;
    }

    @Override
    public void clear() {

    }
}
