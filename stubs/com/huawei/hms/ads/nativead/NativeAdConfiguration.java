// Stand-in for the HMS ads SDK's native-ad settings (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

/**
 * Wraps one video configuration, set through its builder and only stored.
 */
public class NativeAdConfiguration {
    private final VideoConfiguration videoConfiguration;

    private NativeAdConfiguration(Builder builder) {
        this.videoConfiguration = builder.videoConfiguration;
    }

    public static class Builder {
        private VideoConfiguration videoConfiguration;

        public Builder setVideoConfiguration(VideoConfiguration configuration) {
            this.videoConfiguration = configuration;
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration(this);
        }
    }
}
