// Stand-in for the wangmai ad SDK's reward-video listener (com.wangmai, not served by any registry).
package com.wangmai.common.Ilistener;

import android.os.Bundle;

public interface XAdRewardVideoListener {
    void onAdRequest();

    void onAdLoad();

    void onNoAd(String message);

    void onExposure();

    void onExposureFailed(String message);

    void onClick();

    void onVideoComplete();

    void onVideoError(String message);

    void onRewarded(boolean rewardVerify, Bundle extra);

    void onAdClose();

    void onAdDownloadSuccess();

    void onAdDownloadFail(String message);
}
