// Stand-in for the mediation SDK's start configuration (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk;

/**
 * Holds one custom controller taken from Builder by build(); it is null unless the builder set
 * one.
 */
public class WMAdConfig {
    private final WMCustomController customController;

    private WMAdConfig(Builder builder) {
        this.customController = builder.customController;
    }

    public WMCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private WMCustomController customController;

        public Builder customController(WMCustomController controller) {
            this.customController = controller;
            return this;
        }

        public WMAdConfig build() {
            return new WMAdConfig(this);
        }
    }
}
