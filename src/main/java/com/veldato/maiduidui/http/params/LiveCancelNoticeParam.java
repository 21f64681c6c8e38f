/*
 * Cancel-notice request pairing an int liveUuid with a long uuid. The two IDs have different
 * widths, so the constructor takes the int first, then the long.
 */
package com.veldato.maiduidui.http.params;

public class LiveCancelNoticeParam {
    private int liveUuid;
    private long uuid;

    public LiveCancelNoticeParam(int liveUuid, long uuid) {
        this.liveUuid = liveUuid;
        this.uuid = uuid;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    public long getUuid() {
        return uuid;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }


}
