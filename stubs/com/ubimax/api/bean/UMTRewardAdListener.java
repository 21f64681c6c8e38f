// Stand-in for the ubimax ad SDK's reward ad listener (com.ubimax, not served by any registry).
package com.ubimax.api.bean;

public abstract class UMTRewardAdListener {
    public void onAdLoaded(UMTRewardAd ad) {
    }

    public void onError(UMTErrorInfo error) {
    }

    public void onAdShow(UMTRewardAd ad) {
    }

    public void onAdClick(UMTRewardAd ad) {
    }

    public void onAdDismiss(UMTRewardAd ad) {
    }

    public void onRewardVerify() {
    }

    public void onVideoPlayStart() {
    }

    public void onVideoPlayComplete() {
    }

    public void onVideoPlayError(UMTErrorInfo error) {
    }

    public void onVideoSkip() {
    }
}
