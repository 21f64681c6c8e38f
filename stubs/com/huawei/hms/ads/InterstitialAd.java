// Stand-in for the HMS ads SDK's interstitial ad (com.huawei.hms.ads, not served by any registry): a load answers "no ad" (code 204) through the
// listener, on the main thread.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class InterstitialAd {
    private String adId;
    private VideoConfiguration videoConfiguration;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        this.videoConfiguration = configuration;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdParam param) {
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(204));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }

    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public void sendBiddingSuccess(Map<String, Object> params, ReportUrlListener listener) {
    }

    public void sendBiddingFailed(Map<String, Object> params, ReportUrlListener listener) {
    }
}
