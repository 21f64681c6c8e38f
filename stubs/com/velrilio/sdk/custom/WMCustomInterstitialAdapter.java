// Stand-in for the mediation SDK's custom interstitial adapter base (com.velrilio.sdk, not served by
// any registry).
package com.velrilio.sdk.custom;

public abstract class WMCustomInterstitialAdapter extends VideoAdapterBase {
    int interstitialAdType;

    /** The kind of interstitial the placement asks for. */
    public int getInterstitialAdType() {
        return interstitialAdType;
    }

    public void callVideoAdDownload() {
        event("download");
    }
}
