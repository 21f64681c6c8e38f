// Stand-in for the address helper of the China Mobile promo-push / one-key-login SDK (no registry
// serves it), under the name GetTokenBusiness imports: the device's own IPv4 and IPv6 addresses,
// read from the network interfaces, each list joined with commas ([0] IPv4, [1] IPv6). With
// skipLoopback, loopback and link-local addresses are left out.
package network;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class AdResourceCache {

    private AdResourceCache() {
    }

    public static String[] getIpAddresses(boolean skipLoopback) {
        StringBuilder v4 = new StringBuilder();
        StringBuilder v6 = new StringBuilder();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (skipLoopback && (address.isLoopbackAddress() || address.isLinkLocalAddress())) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    int zone = host.indexOf('%');
                    if (zone >= 0) {
                        host = host.substring(0, zone);
                    }
                    if (address instanceof Inet4Address) {
                        v4.append(v4.length() > 0 ? "," : "").append(host);
                    } else if (address instanceof Inet6Address) {
                        v6.append(v6.length() > 0 ? "," : "").append(host);
                    }
                }
            }
        } catch (SocketException | NullPointerException ignored) {
            // no interfaces: both lists stay empty
        }
        return new String[]{v4.toString(), v6.toString()};
    }
}
