// Stand-in for the wangmai ad SDK's ad request slot (com.wangmai, not served by any registry).
package com.wangmai.common.bean;

public class WMAdSlot {
    private final String slotId;
    private final boolean muted;
    private final int countDownDuration;
    private final int adWidth;
    private final int adHeight;
    private final int orientation;
    private final String userId;

    private WMAdSlot(Builder builder) {
        this.slotId = builder.slotId;
        this.muted = builder.muted;
        this.countDownDuration = builder.countDownDuration;
        this.adWidth = builder.adWidth;
        this.adHeight = builder.adHeight;
        this.orientation = builder.orientation;
        this.userId = builder.userId;
    }

    public static class Builder {
        public int adWidth;
        public int adHeight;
        private String slotId;
        private boolean muted = true;
        private int countDownDuration;
        private int orientation;
        private String userId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setCountDownDuration(int seconds) {
            this.countDownDuration = seconds;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public WMAdSlot builder() {
            return new WMAdSlot(this);
        }
    }
}
