// Stand-in for the HMS ads SDK's splash ad (com.huawei.hms.ads, not served by any registry): a load answers "no ad" (code 204) through the
// listener, on the main thread.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

import java.util.Map;

/**
 * Creates an empty splash view; each load posts failure 204 to the load listener on the main
 * thread, isLoaded stays false, and showAd shows nothing.
 */
public class SplashAd {
    private final SplashView splashView;
    private String adId;
    private int orientation;
    private AdParam adParam;
    private int audioFocusType;
    private SplashListener splashListener;

    public SplashAd(Context context) {
        this.splashView = new SplashView(context);
    }

    public void setAdParam(String adId, int orientation, AdParam param) {
        this.adId = adId;
        this.orientation = orientation;
        this.adParam = param;
    }

    public void setAudioFocusType(int type) {
        this.audioFocusType = type;
    }

    public void setSplashListener(SplashListener listener) {
        this.splashListener = listener;
    }

    public void loadAd(SplashLoadListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(204));
        }
    }

    public SplashView getSplashView() {
        return splashView;
    }

    public boolean isLoaded() {
        return false;
    }

    public void showAd(boolean showSlogan) {
    }

    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public void sendBiddingSuccess(Map<String, Object> params, ReportUrlListener listener) {
    }

    public void sendBiddingFailed(Map<String, Object> params, ReportUrlListener listener) {
    }
}
