// Stand-in for the kuaishou ad SDK's native request extras (com.kwad.sdk, not served by any registry).
package com.kwad.sdk.api.model;

public class NativeAdExtraData {
    private boolean enableShake;

    public void setEnableShake(boolean enableShake) {
        this.enableShake = enableShake;
    }
}
