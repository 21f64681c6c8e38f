// Stand-in for the ubimax ad SDK's ad request (com.ubimax, not served by any registry).
package com.ubimax.api;

import java.util.Map;

/**
 * Built only through Builder, which copies the slot id, size and timeout into final fields; the
 * extra map stays on the builder, and only the slot id can be read back.
 */
public class UMTAdConfig {
    private final String slotId;
    private final int width;
    private final int height;
    private final int timeOut;

    private UMTAdConfig(Builder builder) {
        this.slotId = builder.slotId;
        this.width = builder.width;
        this.height = builder.height;
        this.timeOut = builder.timeOut;
    }

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private String slotId;
        private int width;
        private int height;
        private int timeOut;
        private Map<String, ?> extraMap;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public int getTimeOut() {
            return timeOut;
        }

        /** Milliseconds. */
        public void setTimeOut(int timeOut) {
            this.timeOut = timeOut;
        }

        /** Milliseconds. */
        public Builder fetchAdTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setExtraMap(Map<String, ?> extraMap) {
            this.extraMap = extraMap;
            return this;
        }

        public UMTAdConfig build() {
            return new UMTAdConfig(this);
        }
    }
}
