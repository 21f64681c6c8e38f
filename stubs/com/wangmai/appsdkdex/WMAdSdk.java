// Stand-in for the wangmai ad SDK's entry point (com.wangmai, not served by any registry): initialising succeeds (reported on the main
// thread).
package com.wangmai.appsdkdex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Builder settings are stored but never read; init posts onSuccess on the main looper whenever the
 * callback is non-null, build ignores its Context, and getSdkVersion returns a fixed string.
 */
public class WMAdSdk {
    public interface IInitCallback {
        void onSuccess();

        void onFail(String message);
    }

    private final Builder settings;

    private WMAdSdk(Builder settings) {
        this.settings = settings;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public void init(IInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }

    public static class Builder {
        private String token;
        private String key;
        private String wxAppId;
        private boolean personalized = true;
        private boolean debug;
        private boolean sensor;
        private WMCustomPrivateController privateController;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setkey(String key) {
            this.key = key;
            return this;
        }

        public Builder setWXAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder enablePersonalized(boolean enable) {
            this.personalized = enable;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder enableSensor(boolean enable) {
            this.sensor = enable;
            return this;
        }

        public Builder setPrivateController(WMCustomPrivateController controller) {
            this.privateController = controller;
            return this;
        }

        public WMAdSdk build(Context context) {
            return new WMAdSdk(this);
        }
    }
}
