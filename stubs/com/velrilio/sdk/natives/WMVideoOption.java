// Stand-in for the mediation SDK's native video options (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk.natives;

public class WMVideoOption {
    private final boolean enableUserControl;

    private WMVideoOption(Builder builder) {
        this.enableUserControl = builder.enableUserControl;
    }

    public static class Builder {
        private boolean enableUserControl = true;

        public Builder setEnableUserControl(boolean enable) {
            this.enableUserControl = enable;
            return this;
        }

        public WMVideoOption build() {
            return new WMVideoOption(this);
        }
    }
}
