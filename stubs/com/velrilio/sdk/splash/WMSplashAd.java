// Stand-in for the mediation SDK's splash ad (com.velrilio.sdk, not served by any registry): a load
// answers "no ad" through the listener, on the main thread.
package com.velrilio.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.velrilio.sdk.WMAdFilter;
import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.Collections;
import java.util.List;

/**
 * Loads nothing: loadAdOnly posts onSplashAdFailToLoad with ERROR_NO_AD on the main looper when a
 * listener is set, showAd does nothing, and destroy clears both listeners.
 */
public class WMSplashAd {
    private final WMSplashAdRequest request;
    private WMSplashAdListener splashAdListener;
    private WMAdSourceStatusListener adSourceStatusListener;
    private WMAdFilter filter;

    public WMSplashAd(Activity activity, WMSplashAdRequest request) {
        this.request = request;
    }

    public WMSplashAdListener getSplashAdListener() {
        return splashAdListener;
    }

    public void setSplashAdListener(WMSplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        this.adSourceStatusListener = listener;
    }

    public void setFilter(WMAdFilter filter) {
        this.filter = filter;
    }

    public void loadAdOnly() {
        final WMSplashAdListener listener = splashAdListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onSplashAdFailToLoad(WindMillError.ERROR_NO_AD, request.getPlacementId()));
        }
    }

    /** Nothing is loaded, so nothing is shown. */
    public void showAd(ViewGroup container) {
    }

    public List<AdInfo> checkValidAdCaches() {
        return Collections.emptyList();
    }

    public void destroy() {
        splashAdListener = null;
        adSourceStatusListener = null;
    }
}
