// Stand-in for the HMS ads SDK's request parameters (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request settings from its builder, only stored here; the built object shares the builder's
 * bidding map, so later additions reach it too.
 */
public class AdParam {
    private final Map<String, BiddingParam> biddingParams;
    private final List<String> cur;
    private final Integer tMax;
    private final boolean supportTemplate;

    private AdParam(Builder builder) {
        this.biddingParams = builder.biddingParams;
        this.cur = builder.cur;
        this.tMax = builder.tMax;
        this.supportTemplate = builder.supportTemplate;
    }

    public static class Builder {
        private final Map<String, BiddingParam> biddingParams = new HashMap<>();
        private List<String> cur;
        private Integer tMax;
        private boolean supportTemplate;

        public Builder addBiddingParamMap(String slotId, BiddingParam param) {
            biddingParams.put(slotId, param);
            return this;
        }

        public Builder setCur(List<String> cur) {
            this.cur = cur;
            return this;
        }

        public Builder setTMax(Integer tMax) {
            this.tMax = tMax;
            return this;
        }

        public Builder setSupportTemplate(boolean supportTemplate) {
            this.supportTemplate = supportTemplate;
            return this;
        }

        public AdParam build() {
            return new AdParam(this);
        }
    }
}
