/*
 * Holds a gift's validity end timestamp and its stock count as primitive longs, so unset values
 * read as 0 rather than null.
 */
package com.veldato.maiduidui.http.model;

public final class GiftEffective {

    /**
     * 礼物有效期结束时间戳
     */
    private long effectiveEndTimestamp;

    /**
     * 礼物库存
     */
    private long giftStock;

    public final long getEffectiveEndTimestamp() {
        return effectiveEndTimestamp;
    }

    public final long getGiftStock() {
        return giftStock;
    }

    /**
     * Stores the value with no range check, so zero or a negative value is kept as given.
     */
    public final void setEffectiveEndTimestamp(long effectiveEndTimestamp) {
        this.effectiveEndTimestamp = effectiveEndTimestamp;
    }

    public final void setGiftStock(long giftStock) {
        this.giftStock = giftStock;
    }
}
