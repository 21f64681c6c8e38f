/*
 * Wraps a single live id, which can be set through the constructor, the setter or the public field
 * directly.
 */
package com.veldato.maiduidui.http.params;

public class LiveIdParam {
    public String liveId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public LiveIdParam(String liveId) {
        this.liveId = liveId;
    }
}
