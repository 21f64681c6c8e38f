// Stand-in for the mediation SDK's reward video ad (com.velrilio.sdk, not served by any registry): a
// load answers "no ad" through the listener, on the main thread.
package com.velrilio.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velrilio.sdk.WMAdFilter;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener rewardAdListener;
    private WMAdFilter filter;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardAdListener(WMRewardAdListener listener) {
        this.rewardAdListener = listener;
    }

    public void setFilter(WMAdFilter filter) {
        this.filter = filter;
    }

    public void loadAd() {
        final WMRewardAdListener listener = rewardAdListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onVideoAdLoadError(WindMillError.ERROR_NO_AD, request.getPlacementId()));
        }
    }

    /** Nothing is loaded, so showing reports a play error. */
    public void show(Activity activity, HashMap<String, String> options) {
        final WMRewardAdListener listener = rewardAdListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onVideoAdPlayError(WindMillError.ERROR_NO_AD, request.getPlacementId()));
        }
    }

    public List<AdInfo> checkValidAdCaches() {
        return Collections.emptyList();
    }

    public void destroy() {
        rewardAdListener = null;
    }
}
