// Stand-in for the meishu ad SDK's entry point (com.meishu.sdk, not served by any registry): initialising succeeds and starts nothing.
package com.meishu.sdk.core;

import android.content.Context;

public final class AdSdk {
    private static MSAdConfig config;

    private AdSdk() {
    }

    public static void init(Context context, MSAdConfig adConfig) {
        config = adConfig;
    }

    public static String getVersionName() {
        return "stand-in";
    }
}
