// Stand-in for the mediation SDK's entry point (com.velrilio.sdk, not served by any registry). Ad
// services are not rebuilt: starting succeeds (reported on the main thread), no ad network is
// started, and every ad request answers "no ad" (WindMillError.ERROR_NO_AD).
package com.velrilio.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class WindMillAd {
    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int errorCode, String errorMsg);
    }

    private static final WindMillAd INSTANCE = new WindMillAd();

    private volatile boolean initSuccess;
    private boolean personalizedAdvertisingOn = true;
    private boolean debugEnable;
    private final Map<String, String> customMap = new HashMap<>();
    private WMNetworkInitListener networkInitListener;
    private WMAdConfig adConfig;
    private String appId;
    private String userId;
    private String wxOpenAppId;

    private WindMillAd() {
    }

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void startWithAppId(Context context, String appId, WMAdConfig config, WindMillAdInitListener listener) {
        this.appId = appId;
        this.adConfig = config;
        initSuccess = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
        }
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public WMAdConfig getAdConfig() {
        return adConfig;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertisingOn = on;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedAdvertisingOn;
    }

    public void setDebugEnable(boolean enable) {
        this.debugEnable = enable;
    }

    public boolean isDebugEnable() {
        return debugEnable;
    }

    public void initCustomMap(Map<String, String> map) {
        customMap.clear();
        if (map != null) {
            customMap.putAll(map);
        }
    }

    public void setNetworkInitListener(WMNetworkInitListener listener) {
        this.networkInitListener = listener;
    }

    public String getUserId() {
        return userId;
    }

    public String getWxOpenAppId() {
        return wxOpenAppId;
    }
}
