// Stand-in for the wangmai ad SDK's splash listener (com.wangmai, not served by any registry).
package com.wangmai.common.Ilistener;

public interface XAdSplashListener {
    void onAdRequest();

    void onNoAd(String message);

    void onExposure();

    void onExposureFailed(String message);

    void onClick();

    void onAdDismissed();

    void onAdZoomOut();

    void onAdZoomOutClick();

    void onAdZoomOutDismissed();

    void onAdDownloadSuccess();

    void onAdDownloadFail(String message);
}
