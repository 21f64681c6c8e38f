// Stand-in for the Pangle ad SDK's manager (com.bytedance.sdk.openadsdk, not served by any registry): its loaders answer every request with "no ad"
// (code 20001) through the listener, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    private static final int NO_AD = 20001;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad"));
            }
        };
    }
}
