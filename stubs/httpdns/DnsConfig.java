// Stand-in for the settings object of the HTTPDNS SDK (no registry serves the SDK): the account and
// switches the app hands to DnsManager.init. The stand-in resolves through the system resolver, so
// the account is only kept; the cache switches are used by DnsManager.
package httpdns;

public class DnsConfig {
    public String accountId;
    public String accountKey;
    public boolean serverIpManagerEnabled;
    public int maxStarterIpErrorCount;
    public int maxServerIpErrorCount;
    public boolean expiredIpEnabled;
    public boolean cacheIpEnabled;
    /** How long a resolved host stays in the cache, in seconds. */
    public int cacheTtlSeconds = 600;
}
