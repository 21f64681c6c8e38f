// Stand-in for the HMS ads SDK's bidding parameters (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

import java.util.List;

/**
 * Holds a bid floor, its currency and a package list from its builder; the stub only stores them.
 */
public class BiddingParam {
    private final Float bidFloor;
    private final String bidFloorCur;
    private final List<String> bpkgName;

    private BiddingParam(Builder builder) {
        this.bidFloor = builder.bidFloor;
        this.bidFloorCur = builder.bidFloorCur;
        this.bpkgName = builder.bpkgName;
    }

    public static class Builder {
        private Float bidFloor;
        private String bidFloorCur;
        private List<String> bpkgName;

        public Builder setBidFloor(Float bidFloor) {
            this.bidFloor = bidFloor;
            return this;
        }

        public Builder setBidFloorCur(String bidFloorCur) {
            this.bidFloorCur = bidFloorCur;
            return this;
        }

        public Builder setBpkgName(List<String> bpkgName) {
            this.bpkgName = bpkgName;
            return this;
        }

        public BiddingParam build() {
            return new BiddingParam(this);
        }
    }
}
