// Stand-in for the ubimax ad SDK's splash ad listener (com.ubimax, not served by any registry).
package com.ubimax.api.bean;

public abstract class UMTSplashAdListener {
    public void onAdLoaded(UMTSplashAd ad) {
    }

    public void onError(UMTErrorInfo error) {
    }

    public void onAdShow(UMTSplashAd ad) {
    }

    public void onAdClick(UMTSplashAd ad) {
    }

    public void onAdDismiss(UMTSplashAd ad) {
    }

    public void onShowError(UMTErrorInfo error) {
    }
}
