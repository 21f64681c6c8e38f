package diagnose;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Looks up a host's addresses for the network diagnosis in place of the system resolver
 * (handed to NetworkUtils through DiagnoseManager.registerCallback).
 */
public interface DnsResolver {

    InetAddress[] lookup(String host) throws UnknownHostException;
}
