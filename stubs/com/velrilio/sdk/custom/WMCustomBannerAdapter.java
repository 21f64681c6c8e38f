// Stand-in for the mediation SDK's custom banner adapter base (com.velrilio.sdk, not served by any
// registry).
package com.velrilio.sdk.custom;

import android.view.View;

import com.velrilio.sdk.base.WMAdapterError;

public abstract class WMCustomBannerAdapter extends AdapterBase {
    public abstract View getBannerView();

    public void callBannerAdShow() {
        event("banner show");
    }

    public void callBannerAdClick() {
        event("banner click");
    }

    public void callBannerAdClosed() {
        event("banner closed");
    }

    public void callBannerAdShowError(WMAdapterError error) {
        fail("banner show error", error);
    }
}
