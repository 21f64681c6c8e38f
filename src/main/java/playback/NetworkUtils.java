/*
 * Answers network questions from the active network reported by ConnectivityManager: whether it is
 * available, its transport type, weak or data-saver state, its gateway and its DNS servers. It
 * also finds local IPv4 addresses and runs timed domain lookups. capabilities and linkProperties
 * fetch the active network again on each call, so each query reads current state. They give null
 * when the context, the service or the active network is missing, and public methods turn that
 * into null, false, true for weak, or NONE. Several public methods are aliases for the same check.
 * Two volatile static fields are shared process-wide: the resolver parseResult uses when one is
 * set, and the type last stored by refreshNetworkState.
 */
package playback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import diagnose.DnsResolver;

/**
 * 网络状态工具：连接、网络类型、本机/网关 IP、DNS 服务器和域名解析
 */
public class NetworkUtils {

    public static final String TYPE_WIFI = "WIFI";
    public static final String TYPE_MOBILE = "MOBILE";
    public static final String TYPE_ETHERNET = "ETHERNET";
    public static final String TYPE_NONE = "NONE";

    /** Below this downstream bandwidth (kbps) a connection counts as weak. */
    private static final int WEAK_BANDWIDTH_KBPS = 1000;

    /**
     * While this is null, parseResult uses InetAddress.getAllByName. volatile lets a lookup on one
     * thread see a resolver set on another thread.
     */
    private static volatile DnsResolver resolver;
    /**
     * Holds NONE until refreshNetworkState first runs.
     */
    private static volatile String lastNetworkType = TYPE_NONE;

    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        // This is null when nothing is connected, and every caller treats that as no network.
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    private static LinkProperties linkProperties(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getLinkProperties(network);
    }

    private static boolean hasTransport(Context context, int transport) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(transport);
    }

    /** 是否联网 */
    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // A connected network that lacks NET_CAPABILITY_INTERNET still counts as unavailable.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** 当前是否 Wi-Fi */
    public static boolean isWifi(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isWifiConnected(Context context) {
        // This reads the capabilities twice, so the active network can change between the two
        // checks.
        return isNetworkAvailable(context) && isWifi(context);
    }

    /** 当前是否移动网络（流量） */
    public static boolean isMobile(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isMobileNetwork(Context context) {
        return isMobile(context);
    }

    public static boolean isMobileNet(Context context) {
        return isMobile(context);
    }

    public static boolean isMobileConnected(Context context) {
        return isNetworkAvailable(context) && isMobile(context);
    }

    /** No network, or one whose downstream bandwidth is below {@link #WEAK_BANDWIDTH_KBPS}. */
    public static boolean isNetworkWeak(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // Weak errs towards true: no active network, or one without internet, counts as weak.
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return true;
        }
        int kbps = caps.getLinkDownstreamBandwidthKbps();
        // Only a known low estimate is weak. 500 kbps gives true, while 1000 and 0 both give
        // false, because 0 or less is not treated as weak.
        return kbps > 0 && kbps < WEAK_BANDWIDTH_KBPS;
    }

    /** A metered network on which the user turned on data saver for this app. */
    public static boolean isNetworkRestricted(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both conditions must hold. A metered network without data saver, or data saver on an
        // unmetered network, returns false.
        return cm != null && cm.isActiveNetworkMetered()
                && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /** WIFI, MOBILE, ETHERNET or NONE. */
    public static String getNetworkType(Context context) {
        NetworkCapabilities caps = capabilities(context);
        String type;
        if (caps == null) {
            type = TYPE_NONE;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            type = TYPE_WIFI;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            type = TYPE_MOBILE;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            type = TYPE_ETHERNET;
        } else {
            type = TYPE_NONE;
        }
        return type;
    }

    /** Reads the network type again and keeps it as the last known one. */
    public static void refreshNetworkState(Context context) {
        // Overwrites the stored type on every call, including with NONE when there is no context
        // or active network.
        lastNetworkType = getNetworkType(context);
    }

    /** Wi-Fi 分配给本机的 IPv4 地址 */
    @SuppressWarnings("deprecation")
    public static String getWifiIp(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        // WifiInfo packs the IPv4 address into an int that is 0 when Wi-Fi has none. In that case
        // the first up, non-loopback IPv4 address from any interface is returned instead, which
        // can belong to a cellular or other interface.
        if (info == null || info.getIpAddress() == 0) {
            return getLocalIp();
        }
        return intToIp(info.getIpAddress());
    }

    /** The default route's gateway of the active network. */
    public static String getGatewayIp(Context context) {
        LinkProperties lp = linkProperties(context);
        if (lp == null) {
            return null;
        }
        for (RouteInfo route : lp.getRoutes()) {
            // Only an IPv4 gateway on a default route counts, so a network with an IPv6-only
            // default route gives null.
            if (route.isDefaultRoute() && route.getGateway() != null
                    && route.getGateway() instanceof Inet4Address) {
                return route.getGateway().getHostAddress();
            }
        }
        return null;
    }

    /** The DNS servers of the active network, or null when there is none. */
    public static String[] getDnsServers(Context context) {
        LinkProperties lp = linkProperties(context);
        if (lp == null) {
            return null;
        }
        // An empty server list gives an empty array. null is kept for the case with no context or
        // active network.
        List<InetAddress> servers = lp.getDnsServers();
        String[] result = new String[servers.size()];
        for (int i = 0; i < servers.size(); i++) {
            result[i] = servers.get(i).getHostAddress();
        }
        return result;
    }

    /** 本机第一个非回环 IPv4 地址 */
    public static String getLocalIp() {
        try {
            // getNetworkInterfaces can throw or return null, and Collections.list(null) throws.
            // The catch turns either case into a null result.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                // The first IPv4 address of the first up, non-loopback interface wins, in whatever
                // order the system lists the interfaces.
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getLocalIpAddress() {
        return getLocalIp();
    }

    public static void setResolver(DnsResolver dnsResolver) {
        resolver = dnsResolver;
    }

    /**
     * Resolves the domain: "useTime" holds the milliseconds it took (as a String), "remoteInet" the
     * addresses (InetAddress[]), or null when it failed.
     */
    public static Map<String, Object> parseResult(String domain) {
        Map<String, Object> result = new HashMap<>();
        InetAddress[] addresses = null;
        long start = System.currentTimeMillis();
        try {
            DnsResolver r = resolver;
            addresses = r != null ? r.lookup(domain) : InetAddress.getAllByName(domain);
            // An empty array from the resolver is folded into null, the same result as a failed
            // lookup.
            if (addresses != null && addresses.length == 0) {
                addresses = null;
            }
        } catch (Exception ignored) {
            // Any exception, an unknown host included, is swallowed. Callers see a failure only as
            // a null remoteInet.
            addresses = null;
        }
        // The time is recorded for failed lookups as well, so a lookup that fails slowly reports
        // its full wait.
        result.put("useTime", String.valueOf(System.currentTimeMillis() - start));
        result.put("remoteInet", addresses);
        return result;
    }

    /**
     * The int holds the first octet in its low byte, so 0x0100A8C0 becomes 192.168.0.1. The & 0xff
     * keeps each shifted byte within 0..255 even when the sign bit is set.
     */
    private static String intToIp(int ip) {
        return String.format(Locale.US, "%d.%d.%d.%d",
                ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }
}
