// Stand-in for the sigmob ad SDK's splash ad (com.sigmob.windad, not served by any registry): a load answers "no ad" through the listener, on
// the main thread.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.Map;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private WindSplashADListener listener;
    private int bidFloor;
    private String currency;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        final WindSplashADListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.onSplashAdLoadFail(new WindAdError(200000, "no ad"), request.getPlacementId()));
        }
    }

    /**
     * The bid response is ignored: this answers "no ad" just as loadAd() does, rather than loading
     * the ad that the bid names.
     */
    public void loadAd(String bidResponse) {
        loadAd();
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isReady() {
        return false;
    }

    public void show(ViewGroup container) {
    }

    public String getEcpm() {
        return "0";
    }

    public Map<String, Object> getSaasOptions() {
        return Collections.emptyMap();
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
    }

    public void destroy() {
        listener = null;
    }
}
