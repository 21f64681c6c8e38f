// Stand-in for the HMS ads SDK's server-side reward verification settings (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads.reward;

public class RewardVerifyConfig {
    private final String userId;
    private final String data;

    private RewardVerifyConfig(Builder builder) {
        this.userId = builder.userId;
        this.data = builder.data;
    }

    public static class Builder {
        private String userId;
        private String data;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public RewardVerifyConfig build() {
            return new RewardVerifyConfig(this);
        }
    }
}
