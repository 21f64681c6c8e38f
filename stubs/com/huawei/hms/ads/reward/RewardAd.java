// Stand-in for the HMS ads SDK's reward ad (com.huawei.hms.ads, not served by any registry): a load answers "no ad" (code 204) through the
// listener, on the main thread.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.VideoConfiguration;

import java.util.Map;

/**
 * Stores its settings but never loads: each load posts failure 204 to the given listener on the
 * main thread, isLoaded stays false and show does nothing.
 */
public class RewardAd {
    private final String adId;
    private VideoConfiguration videoConfiguration;
    private RewardVerifyConfig rewardVerifyConfig;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        this.videoConfiguration = configuration;
    }

    public void setRewardVerifyConfig(RewardVerifyConfig config) {
        this.rewardVerifyConfig = config;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onRewardAdFailedToLoad(204));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
    }

    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public void sendBiddingSuccess(Map<String, Object> params, ReportUrlListener listener) {
    }

    public void sendBiddingFailed(Map<String, Object> params, ReportUrlListener listener) {
    }

    public void destroy() {
    }
}
