// Stand-in for the qumeng ad SDK's remote-library loader (ads.loader, not in the first commit; the SDK
// is not served by any registry). Ad services are not rebuilt: no remote ad library is available, so
// loading reports that it is not supported.
package ads.loader;

import com.qumeng.advlib.core.QMConfig;

public final class RemoteLibLoader {
    private RemoteLibLoader() {
    }

    public static boolean load(QMConfig config, RemoteLibSpec spec) {
        return false;
    }
}
