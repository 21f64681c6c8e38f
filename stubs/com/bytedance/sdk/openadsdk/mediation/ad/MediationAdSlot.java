// Stand-in for the Pangle mediation slot options (com.bytedance.sdk.openadsdk, not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Setters chain and store their values; extras are kept by key, and a repeated key keeps the last
 * value.
 */
public class MediationAdSlot {
    private final boolean bidNotify;
    private final boolean muted;
    private final Map<String, Object> extraObjects;

    private MediationAdSlot(Builder builder) {
        this.bidNotify = builder.bidNotify;
        this.muted = builder.muted;
        this.extraObjects = builder.extraObjects;
    }

    public static class Builder {
        private boolean bidNotify;
        private boolean muted;
        private final Map<String, Object> extraObjects = new HashMap<>();

        public Builder setBidNotify(boolean bidNotify) {
            this.bidNotify = bidNotify;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extraObjects.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
