// Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk, not served by any registry): keeps the configuration it is given.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }
}
