// Stand-in for the sigmob ad SDK's entry point (com.sigmob.windad, not served by any registry): the SDK is
// not running, so it has no bidding token (empty string).
package com.sigmob.windad;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public String getSDKToken() {
        return "";
    }
}
