// Stand-in for the ubimax ad SDK's start configuration (com.ubimax, not served by any registry).
package com.ubimax.api.init;

/**
 * Holds start settings copied from Builder by build(); any value the builder never set stays null
 * or false.
 */
public class UMTInitConfig {
    private final String appId;
    private final UMTUserInfoConfig userInfo;
    private final boolean debug;
    private final UMTPrivacyConfig privacyConfig;

    private UMTInitConfig(Builder builder) {
        this.appId = builder.appId;
        this.userInfo = builder.userInfo;
        this.debug = builder.debug;
        this.privacyConfig = builder.privacyConfig;
    }

    public static class Builder {
        private String appId;
        private UMTUserInfoConfig userInfo;
        private boolean debug;
        private UMTPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setConfigUserInfo(UMTUserInfoConfig userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPrivacyConfig(UMTPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public UMTInitConfig build() {
            return new UMTInitConfig(this);
        }
    }
}
