package dnsmodel;

/**
 * One IP address a host resolved to. ttl is in seconds.
 */
public class DnsIpInfo {
    public String ip;
    public long ttl;
    public int port;
    public String host;
    public String extra;
}
