/*
 * Holds the id of the target live room, set by the constructor or its setter.
 */
package com.veldato.maiduidui.http.params;

public class GetRoomInfoParam {
    public GetRoomInfoParam(String liveId) {
        this.liveId = liveId;
    }

    /**
     * 目标直播uuid
     */
    private String liveId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
