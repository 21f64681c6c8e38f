// Stand-in for the mediation SDK's interstitial ad (com.velrilio.sdk, not served by any registry): a
// load answers "no ad" through the listener, on the main thread.
package com.velrilio.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velrilio.sdk.WMAdFilter;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Loads nothing: loadAd and show each post an ERROR_NO_AD callback on the main looper to the
 * listener set at call time, isReady stays false, and the filter is only stored.
 */
public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener interstitialAdListener;
    private WMAdFilter filter;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.interstitialAdListener = listener;
    }

    public void setFilter(WMAdFilter filter) {
        this.filter = filter;
    }

    public void loadAd() {
        final WMInterstitialAdListener listener = interstitialAdListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onInterstitialAdLoadError(WindMillError.ERROR_NO_AD, request.getPlacementId()));
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is loaded, so showing reports a play error. */
    public void show(Activity activity, HashMap<String, String> options) {
        final WMInterstitialAdListener listener = interstitialAdListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onInterstitialAdPlayError(WindMillError.ERROR_NO_AD, request.getPlacementId()));
        }
    }

    public List<AdInfo> checkValidAdCaches() {
        return Collections.emptyList();
    }

    public void destroy() {
        interstitialAdListener = null;
    }
}
