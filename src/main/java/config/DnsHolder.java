package config;

import okhttp3.Dns;

/**
 * The resolver the pre-cache's downloads use (the system's until one is set), and the largest
 * response, in bytes, that is kept in memory.
 */
public final class DnsHolder {

    private static volatile Dns resolver = Dns.SYSTEM;
    private static volatile int maxSize = 8 * 1024 * 1024;

    private DnsHolder() {
    }

    public static void setResolver(Dns dns) {
        resolver = dns != null ? dns : Dns.SYSTEM;
    }

    public static Dns getResolver() {
        return resolver;
    }

    public static void setMaxSize(int size) {
        maxSize = size;
    }

    public static int getMaxSize() {
        return maxSize;
    }
}
