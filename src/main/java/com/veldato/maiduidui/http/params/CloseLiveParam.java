/*
 * Holds the int live uuid of the live session to close, passed in through the constructor.
 */
package com.veldato.maiduidui.http.params;

public class CloseLiveParam extends BaseParam {

    private int liveUuid;

    public CloseLiveParam(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }
}
