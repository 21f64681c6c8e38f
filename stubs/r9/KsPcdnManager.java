// Stand-in for the service entry of the Kingsoft KCG PCDN SDK (no registry serves the SDK; r9 is
// the package name its callers use). No PCDN network is rebuilt: starting keeps the config, and the
// SDK's tasks resolve every URL to itself.
package r9;

import android.content.Context;

import com.ksyun.pp.KCGConfig;

public final class KsPcdnManager {

    private static final KsPcdnManager instance = new KsPcdnManager();

    private volatile KCGConfig config;

    private KsPcdnManager() {
    }

    public static KsPcdnManager getInstance() {
        return instance;
    }

    public void startService(Context context, KCGConfig config) {
        this.config = config;
    }

    public boolean isStarted() {
        return config != null;
    }
}
