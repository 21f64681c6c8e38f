// Stand-in for the Pangle ad SDK's configuration (com.bytedance.sdk.openadsdk, not served by any registry).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final TTCustomController customController;

    private TTAdConfig(Builder builder) {
        this.customController = builder.customController;
    }

    public static class Builder {
        private TTCustomController customController;

        public Builder customController(TTCustomController controller) {
            this.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
