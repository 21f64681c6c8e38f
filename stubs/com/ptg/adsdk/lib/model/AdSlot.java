// Stand-in for the fanwei ad SDK's ad request slot (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.model;

public class AdSlot {
    private final String ptgSlotId;
    private final boolean selfRender;
    private final float expressViewWidth;
    private final float expressViewHeight;
    private final String userId;
    private final String mediaExtra;

    private AdSlot(Builder builder) {
        this.ptgSlotId = builder.ptgSlotId;
        this.selfRender = builder.selfRender;
        this.expressViewWidth = builder.expressViewWidth;
        this.expressViewHeight = builder.expressViewHeight;
        this.userId = builder.userId;
        this.mediaExtra = builder.mediaExtra;
    }

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public static class Builder {
        private String ptgSlotId;
        private boolean selfRender;
        private float expressViewWidth;
        private float expressViewHeight;
        private String userId;
        private String mediaExtra;

        public Builder setPtgSlotId(String ptgSlotId) {
            this.ptgSlotId = ptgSlotId;
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            this.selfRender = selfRender;
            return this;
        }

        public Builder setExpressViewAcceptedDpSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
