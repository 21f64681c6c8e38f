package net;

/**
 * Names the host that local proxy URLs point at. The app sets a provider; without one the
 * loopback address is used.
 */
public class NetUtils {

    private static volatile NetUtils hostProvider;

    public String getLocalHost() {
        return "127.0.0.1";
    }

    public static void setHostProvider(NetUtils provider) {
        hostProvider = provider;
    }

    public static String localHost() {
        NetUtils provider = hostProvider;
        return provider != null ? provider.getLocalHost() : "127.0.0.1";
    }
}
