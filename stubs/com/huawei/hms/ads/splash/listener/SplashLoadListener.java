// Stand-in for the HMS ads SDK's splash load listener (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads.splash.listener;

public class SplashLoadListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }
}
