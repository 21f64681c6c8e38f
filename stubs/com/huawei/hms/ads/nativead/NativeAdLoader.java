// Stand-in for the HMS ads SDK's native-ad loader (com.huawei.hms.ads, not served by any registry): a load answers "no ad" (code 204) through the
// ad listener, on the main thread.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/**
 * Keeps only the builder's ad listener; each load posts failure 204 to it on the main thread, and
 * the loaded listener is never called.
 */
public class NativeAdLoader {
    private final AdListener adListener;

    private NativeAdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdParam param) {
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(204));
        }
    }

    public static class Builder {
        private final String adId;
        private NativeAdConfiguration options;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration options) {
            this.options = options;
            return this;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
