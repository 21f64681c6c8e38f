// Part of the stand-in for the mediation SDK's custom-adapter bases (com.velrilio.sdk, not served by
// any registry): the full-screen (reward and interstitial) callbacks.
package com.velrilio.sdk.custom;

import android.app.Activity;

import com.velrilio.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

abstract class VideoAdapterBase extends AdapterBase {
    public abstract void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra);

    public void callVideoAdShow() {
        event("video show");
    }

    public void callVideoAdClick() {
        event("video click");
    }

    public void callVideoAdSkipped() {
        event("video skipped");
    }

    public void callVideoAdPlayComplete() {
        event("video complete");
    }

    public void callVideoAdClosed() {
        event("video closed");
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        fail("video play error", error);
    }
}
