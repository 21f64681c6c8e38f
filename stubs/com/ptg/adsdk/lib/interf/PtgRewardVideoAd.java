// Stand-in for the fanwei ad SDK's reward video ad (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.interf;

import android.app.Activity;
import android.os.Bundle;

import com.ptg.adsdk.lib.model.AdError;

/**
 * Reward video ad shown on an Activity; its listener hears playback, reward and errors.
 */
public interface PtgRewardVideoAd extends PtgAd {
    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoProgressUpdate(long current, long duration);

        void onVideoComplete();

        void onSkippedVideo();

        void onVideoError(int code, String message);

        void onRewardVerify(boolean rewardVerify, Bundle extra);

        void onRenderError(AdError error);
    }

    void showRewardVideoAd(Activity activity);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);
}
