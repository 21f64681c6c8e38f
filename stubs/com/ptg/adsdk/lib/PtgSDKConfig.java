// Stand-in for the fanwei ad SDK's start configuration (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib;

import com.ptg.adsdk.lib.interf.PtgCustomController;

/**
 * Builder setters collect the media id, secret, app name, debug flag and privacy controller;
 * build() copies all of these except the secret into the final config, checking none of them.
 */
public class PtgSDKConfig {
    private final String mediaId;
    private final String appName;
    private final boolean debug;
    private final PtgCustomController customController;

    private PtgSDKConfig(Builder builder) {
        this.mediaId = builder.mediaId;
        this.appName = builder.appName;
        this.debug = builder.debug;
        this.customController = builder.customController;
    }

    /** The version this stand-in reports. */
    public String getSdkVersionName() {
        return "stand-in";
    }

    public static class Builder {
        private String mediaId;
        private String mediaSecret;
        private String appName;
        private boolean debug;
        private PtgCustomController customController;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setMediaSecret(String mediaSecret) {
            this.mediaSecret = mediaSecret;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPtgCustomController(PtgCustomController controller) {
            this.customController = controller;
            return this;
        }

        public PtgSDKConfig build() {
            return new PtgSDKConfig(this);
        }
    }
}
