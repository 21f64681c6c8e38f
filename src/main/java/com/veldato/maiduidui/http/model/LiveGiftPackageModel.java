/*
 * Pairs a package entry's own uuid with the giftUuid of the gift it holds and a long stock count.
 * giftUuid is an int like LiveGiftModel's uuid, so the two can be matched directly.
 */
package com.veldato.maiduidui.http.model;

public class LiveGiftPackageModel {

    private int giftUuid;
    private long stock;
    private int uuid;

    public int getGiftUuid() {
        return this.giftUuid;
    }

    public long getStock() {
        return this.stock;
    }

    public int getUuid() {
        return this.uuid;
    }

    public void setGiftUuid(int giftUuid) {
        this.giftUuid = giftUuid;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
