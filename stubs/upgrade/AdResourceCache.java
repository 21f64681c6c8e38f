// Stand-in for the upgrader of the KCG acceleration SDK (syrobex.KcgManager), named as its caller
// names it. The SDK's upgrade server can't be had, so prepare() answers that no upgrade is
// available, and no check ever runs.
package upgrade;

import android.content.Context;

public class AdResourceCache {
    final Context context;
    final boolean auto;

    public AdResourceCache(Context context, boolean auto) {
        this.context = context;
        this.auto = auto;
    }

    public boolean prepare() {
        return false;
    }

    public void startCheck(long delayMillis) {
    }

    public void stopCheck() {
    }

    public int getStatus() {
        return 0;
    }

    public void release() {
        stopCheck();
    }
}
