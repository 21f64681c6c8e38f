// Stand-in for the wangmai ad SDK's interstitial listener (com.wangmai, not served by any registry).
package com.wangmai.common.Ilistener;

public interface XAdInterstitialListener {
    void onAdRequest();

    void onNoAd(String message);

    void onExposure();

    void onExposureFailed(String message);

    void onClick();

    void onAdClose();

    void onAdDownloadSuccess();

    void onAdDownloadFail(String message);
}
