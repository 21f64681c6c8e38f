// Stand-in for the ubimax ad SDK's ad loader (com.ubimax, not served by any registry): every load answers "no ad" through the listener it
// was given, on the main thread.
package com.ubimax.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ubimax.api.bean.UMTErrorInfo;
import com.ubimax.api.bean.UMTFeedAdListener;
import com.ubimax.api.bean.UMTRewardAdListener;
import com.ubimax.api.bean.UMTSplashAdListener;

public class UMTAdLoader {
    private static UMTErrorInfo noAd(UMTAdConfig config) {
        return new UMTErrorInfo("204", "no ad for slot " + config.getSlotId());
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public void loadSplashAd(Activity activity, UMTAdConfig config, UMTSplashAdListener listener) {
        post(() -> listener.onError(noAd(config)));
    }

    public void loadRewardAd(Activity activity, UMTAdConfig config, UMTRewardAdListener listener) {
        post(() -> listener.onError(noAd(config)));
    }

    public void loadFeedAd(Activity activity, UMTAdConfig config, UMTFeedAdListener listener) {
        post(() -> listener.onError(noAd(config)));
    }
}
