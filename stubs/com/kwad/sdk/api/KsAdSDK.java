// Stand-in for the kuaishou ad SDK's entry point (com.kwad.sdk, not served by any registry): nothing initialises it, and its loader
// answers every request with "no ad".
package com.kwad.sdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public final class KsAdSDK {
    /** Whether the SDK has been initialised; the stand-in never is. */
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
