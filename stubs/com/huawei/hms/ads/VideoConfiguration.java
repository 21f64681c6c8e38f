// Stand-in for the HMS ads SDK's video settings (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

/**
 * Video settings that start muted unless set otherwise; the stub stores them and plays nothing.
 */
public class VideoConfiguration {
    private final int autoPlayNetwork;
    private final boolean startMuted;

    private VideoConfiguration(Builder builder) {
        this.autoPlayNetwork = builder.autoPlayNetwork;
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        private int autoPlayNetwork;
        private boolean startMuted = true;

        public Builder setAutoPlayNetwork(int autoPlayNetwork) {
            this.autoPlayNetwork = autoPlayNetwork;
            return this;
        }

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
