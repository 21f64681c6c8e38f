// Stand-in for the HMS ads SDK's splash display listener (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads.splash;

public class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
