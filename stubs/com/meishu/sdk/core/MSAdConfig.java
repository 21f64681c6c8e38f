// Stand-in for the meishu ad SDK's start configuration (com.meishu.sdk, not served by any registry).
package com.meishu.sdk.core;

import android.location.Location;

/**
 * Builder gathers the SDK's start settings and build() wraps them in a config, while the host
 * subclasses CustomController to answer privacy questions.
 */
public class MSAdConfig {
    /** Privacy controller: the host overrides what it allows; the defaults allow nothing. */
    public abstract static class CustomController {
        public boolean canUseStoragePermission() {
            return false;
        }

        public boolean isCanUsePhoneState() {
            return false;
        }

        public boolean canReadInstalledPackages() {
            return false;
        }

        public boolean isCanUseLocation() {
            return false;
        }

        public Location getLocation() {
            return null;
        }

        public boolean isCanUseAndroidId() {
            return false;
        }

        public String getAndroidId() {
            return null;
        }

        public boolean isCanUsePermissionRecordAudio() {
            return false;
        }

        public boolean isCanUseWifiState() {
            return false;
        }

        public String getOaid() {
            return null;
        }
    }

    /**
     * The config keeps the Builder object itself, so setters called on that builder after build()
     * also change what this config holds.
     */
    private final Builder settings;

    private MSAdConfig(Builder settings) {
        this.settings = settings;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private String userId;
        private String wxAppid;
        private boolean useMediation;
        private boolean enableOaid;
        private int downloadConfirm;
        private CustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setWxAppid(String wxAppid) {
            this.wxAppid = wxAppid;
            return this;
        }

        public Builder setUseMediation(boolean useMediation) {
            this.useMediation = useMediation;
            return this;
        }

        public Builder enableOaid(boolean enableOaid) {
            this.enableOaid = enableOaid;
            return this;
        }

        public Builder downloadConfirm(int downloadConfirm) {
            this.downloadConfirm = downloadConfirm;
            return this;
        }

        public Builder customController(CustomController controller) {
            this.customController = controller;
            return this;
        }

        public MSAdConfig build() {
            return new MSAdConfig(this);
        }
    }
}
