// Stand-in for the kuaishou ad SDK's ad request (com.kwad.sdk, not served by any registry).
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.NativeAdExtraData;

/**
 * Collects a position id, an ad count that is 1 unless set, and optional native extras into a
 * request.
 */
public class KsScene {
    private final long posId;
    private final int adNum;
    private final NativeAdExtraData nativeAdExtraData;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.adNum = builder.adNum;
        this.nativeAdExtraData = builder.nativeAdExtraData;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private NativeAdExtraData nativeAdExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder setNativeAdExtraData(NativeAdExtraData extraData) {
            this.nativeAdExtraData = extraData;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
