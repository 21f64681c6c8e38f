// Stand-in for the meishu ad SDK's main-thread helper (com.meishu.sdk, not served by any registry).
package com.meishu.sdk.core.utils;

import android.os.Handler;
import android.os.Looper;

public final class SdkHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SdkHandler() {
    }

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
