// Stand-in for the meishu ad SDK's guarded runnable (com.meishu.sdk, not served by any registry): a failure in safeRun is logged, not thrown.
package com.meishu.sdk.core.safe;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {
    public abstract void safeRun();

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            Log.w("SafeRunnable", t);
        }
    }
}
