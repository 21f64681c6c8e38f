// Stand-in for the qumeng ad SDK's ad request (com.qumeng.advlib, not served by any registry).
package com.qumeng.advlib.core;

import android.os.Bundle;
import android.view.ViewGroup;

public class AdRequestParam {
    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject adObject);

        void onAdFailed(String message);
    }

    public interface ADRewardVideoListener {
        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);

        void onSkippedVideo(Bundle bundle);

        void onReward(Bundle bundle);
    }

    public interface ADInteractionListener {
        void onADExposed();

        void onAdClick();

        void onAdClose(Bundle bundle);

        void onAdFailed(String message);
    }

    private final String adslotID;
    private final int adType;
    private final int adCount;
    private final Bundle extraBundle;
    private final ViewGroup adViewContainer;
    private final ADLoadListener adLoadListener;

    /**
     * Only the load listener is ever read back; the slot id, type, count, extras and container are
     * stored but nothing in this stub uses them, whereas the qumeng SDK sends them with the
     * request.
     */
    private AdRequestParam(Builder builder) {
        this.adslotID = builder.adslotID;
        this.adType = builder.adType;
        this.adCount = builder.adCount;
        this.extraBundle = builder.extraBundle;
        this.adViewContainer = builder.adViewContainer;
        this.adLoadListener = builder.adLoadListener;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public static class Builder {
        private String adslotID;
        private int adType;
        private int adCount = 1;
        private Bundle extraBundle;
        private ViewGroup adViewContainer;
        private ADLoadListener adLoadListener;

        public Builder adslotID(String adslotID) {
            this.adslotID = adslotID;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder adCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder extraBundle(Bundle extraBundle) {
            this.extraBundle = extraBundle;
            return this;
        }

        public Builder adViewContainer(ViewGroup container) {
            this.adViewContainer = container;
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            this.adLoadListener = listener;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
