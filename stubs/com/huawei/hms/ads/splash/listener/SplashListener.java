// Stand-in for the HMS ads SDK's splash listener (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads.splash.listener;

public class SplashListener {
    public void onAdShowStart() {
    }

    public void onAdDismissed() {
    }

    public void onAdError(int errorCode) {
    }
}
