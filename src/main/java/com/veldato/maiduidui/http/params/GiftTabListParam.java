/*
 * Gift-tab request keyed by liveUuid, which is held as an int rather than a string.
 */
package com.veldato.maiduidui.http.params;

public class GiftTabListParam extends BaseParam {
    private int liveUuid;

    public GiftTabListParam(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }
}
