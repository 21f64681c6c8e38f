// Stand-in for the qumeng ad SDK's entry point (com.qumeng.advlib, not served by any registry): initialising succeeds; every request answers
// "no ad" through its load listener, on the main thread.
package com.qumeng.advlib.api;

import android.os.Handler;
import android.os.Looper;

import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    private QMConfig config;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    public IMultiAdRequest createAdRequest() {
        return param -> {
            final AdRequestParam.ADLoadListener listener = param == null ? null : param.getAdLoadListener();
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
            }
        };
    }
}
