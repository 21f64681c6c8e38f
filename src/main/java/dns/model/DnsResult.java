package dns.model;

import java.util.Arrays;

/**
 * One answer of an HTTP DNS server for a host: its IP records and the raw text they were read
 * from.
 */
public class DnsResult {

    /**
     * One IP address of the answer. ttl is in seconds, as the server sent it.
     */
    public static class DnsRecord {
        public String ip;
        public String ttl;
        public String priority;
        public String lineId;
        public String extra;

        @Override
        public String toString() {
            return "DnsRecord{ip=" + ip + ", ttl=" + ttl + ", priority=" + priority
                    + ", lineId=" + lineId + ", extra=" + extra + "}";
        }
    }

    public String host;
    public String domain;
    public String netKey;
    public String deviceId;
    /** The carrier the server saw, and the one this device reports. */
    public String deviceSp;
    public String localDeviceSp;
    /** The request URL. */
    public String cacheKey;
    /** The server's answer as received. */
    public String rawData;
    public String raw;
    public DnsRecord[] records;

    @Override
    public String toString() {
        return "DnsResult{host=" + host + ", domain=" + domain + ", netKey=" + netKey
                + ", deviceSp=" + deviceSp + ", records=" + Arrays.toString(records) + "}";
    }
}
