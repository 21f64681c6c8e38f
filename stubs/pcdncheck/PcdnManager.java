// Stand-in for the PCDN connection-check SDK (no registry serves it). No PCDN probe service can be
// reached: check() answers on a background thread with a result that carries the caller's extra
// and says the check is not available (no quest infos); lookup() resolves through the system DNS.
package pcdncheck;

import android.net.Uri;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PcdnManager {

    public interface PcdnCallback {
        void onResult(ProbeResult data);
    }

    private static final PcdnManager INSTANCE = new PcdnManager();

    private final Map<String, Object> extras = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PcdnManager() {
    }

    public static PcdnManager getInstance() {
        return INSTANCE;
    }

    /** Kept for the next check of this URL and handed back in its result. */
    public void putExtra(String url, Object extra) {
        if (url == null) return;
        if (extra == null) {
            extras.remove(url);
        } else {
            extras.put(url, extra);
        }
    }

    public void check(String url, Map<String, String> headers, PcdnCallback callback) {
        if (url == null || callback == null) return;
        final long startMs = System.currentTimeMillis();
        executor.execute(() -> {
            Object extra = extras.remove(url);
            String host = Uri.parse(url).getHost();
            callback.onResult(new ProbeResult(-1, "pcdn check not available", host, extra, "-1",
                    startMs, System.currentTimeMillis() - startMs, new ArrayList<>()));
        });
    }

    /** The host's addresses, or an empty list when it cannot be resolved. */
    public List<InetAddress> lookup(String host) {
        if (host == null || host.isEmpty()) return new ArrayList<>();
        try {
            return new ArrayList<>(Arrays.asList(InetAddress.getAllByName(host)));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
