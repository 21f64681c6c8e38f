// Stand-in for the HTTPDNS SDK's manager (no registry serves the SDK). No HTTP-DNS server can be
// reached: hosts are resolved through the system resolver (java.net.InetAddress), and the answers
// are kept in memory for the configured time. Pre-resolving runs on one background thread.
package httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DnsManager {

    /** One resolved address of a host. */
    public static class IpEntry {
        public final String host;
        public final String ip;
        public final long expireAt;

        public IpEntry(String host, String ip, long expireAt) {
            this.host = host;
            this.ip = ip;
            this.expireAt = expireAt;
        }

        @Override
        public String toString() {
            return host + "=" + ip;
        }
    }

    private static volatile DnsManager instance;

    private final DnsConfig config;
    private final Map<String, List<IpEntry>> cache = new ConcurrentHashMap<>();
    private ExecutorService executor;

    private DnsManager(DnsConfig config) {
        this.config = config != null ? config : new DnsConfig();
    }

    public static synchronized void init(Context context, DnsConfig config) {
        if (instance == null) {
            instance = new DnsManager(config);
        }
    }

    /** Before init this is a manager with the default settings. */
    public static DnsManager getInstance() {
        if (instance == null) {
            init(null, null);
        }
        return instance;
    }

    /**
     * The cached entries of the host when they are still valid (and useCache is on); otherwise the
     * host is looked up now, or, when async, in the background while the call answers empty.
     */
    public List<IpEntry> resolve(String host, boolean useCache, boolean async) {
        if (host == null || host.isEmpty()) return Collections.emptyList();
        if (useCache) {
            List<IpEntry> cached = cache.get(host);
            if (cached != null && !cached.isEmpty()
                    && (config.expiredIpEnabled || cached.get(0).expireAt > System.currentTimeMillis())) {
                return cached;
            }
        }
        if (async) {
            executor().execute(() -> lookup(host));
            return Collections.emptyList();
        }
        return lookup(host);
    }

    public void preResolveHosts(String[] hosts) {
        if (hosts == null) return;
        for (String host : hosts) {
            if (host != null && !host.isEmpty()) {
                executor().execute(() -> lookup(host));
            }
        }
    }

    /** A new network makes every cached answer stale. */
    public void onNetworkChanged(String networkKey) {
        cache.clear();
    }

    public void stopService() {
        ExecutorService running;
        synchronized (this) {
            running = executor;
            executor = null;
        }
        if (running != null) running.shutdownNow();
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "httpdns");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    private List<IpEntry> lookup(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            long expireAt = System.currentTimeMillis() + config.cacheTtlSeconds * 1000L;
            List<IpEntry> entries = new ArrayList<>();
            for (InetAddress address : addresses) {
                entries.add(new IpEntry(host, address.getHostAddress(), expireAt));
            }
            if (!entries.isEmpty()) {
                cache.put(host, Collections.unmodifiableList(entries));
            }
            return entries;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }
}
