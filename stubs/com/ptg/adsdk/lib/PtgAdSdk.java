// Stand-in for the fanwei ad SDK's entry point (com.ptg.adsdk, not served by any registry): initialising succeeds (reported on the main
// thread); the loader answers every request with "no ad".
package com.ptg.adsdk.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ptg.adsdk.lib.provider.PtgAdNative;

public final class PtgAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final PtgAdNative AD_NATIVE = new PtgAdNative();
    private static volatile PtgSDKConfig config;
    private static boolean personalizedState = true;
    private static boolean sensorStatus;

    private PtgAdSdk() {
    }

    public static void init(Context context, PtgSDKConfig sdkConfig, Callback callback) {
        config = sdkConfig;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static PtgSDKConfig getConfig() {
        return config;
    }

    public static PtgAdNative get() {
        return AD_NATIVE;
    }

    public static void setPersonalizedState(boolean on) {
        personalizedState = on;
    }

    public static void setSensorStatus(boolean on) {
        sensorStatus = on;
    }
}
