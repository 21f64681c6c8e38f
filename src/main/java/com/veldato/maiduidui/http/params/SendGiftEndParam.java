/*
 * Holds a live id, a gift id and a batch id, all given to the only constructor and changeable
 * through setters; there is no no-arg constructor.
 */
package com.veldato.maiduidui.http.params;

public class SendGiftEndParam extends BaseParam {

    /**
     * liveUuid : 0
     * giftUuid : 0
     * batchUuid : batchUuid
     */

    private long liveUuid;
    /**
     * These ids are long here, while SendGiftParam keeps its live and gift ids as int.
     */
    private long giftUuid;
    private String batchUuid;

    public SendGiftEndParam(long liveUuid,long giftUuid,String batchUuid){
        this.liveUuid = liveUuid;
        this.giftUuid = giftUuid;
        this.batchUuid = batchUuid;
    }

    public String getBatchUuid() {
        return batchUuid;
    }

    public long getGiftUuid() {
        return giftUuid;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public void setBatchUuid(String batchUuid) {
        this.batchUuid = batchUuid;
    }

    public void setGiftUuid(long giftUuid) {
        this.giftUuid = giftUuid;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }
}
