// Stand-in for the mediation SDK's custom splash adapter base (com.velrilio.sdk, not served by any
// registry).
package com.velrilio.sdk.custom;

import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomSplashAdapter extends AdapterBase {
    public abstract void showAd(ViewGroup container, Map<String, Object> serverExtra);

    public void callSplashAdShow() {
        event("splash show");
    }

    public void callSplashAdClick() {
        event("splash click");
    }

    public void callSplashAdSkipped() {
        event("splash skipped");
    }

    public void callSplashAdClosed() {
        event("splash closed");
    }

    public void callSplashAdShowError(WMAdapterError error) {
        fail("splash show error", error);
    }
}
