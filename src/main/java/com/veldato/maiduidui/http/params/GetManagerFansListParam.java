package com.veldato.maiduidui.http.params;

/**
 * Lists the fans a live-room manager may manage; uuid is the manager's member uuid.
 */
public class GetManagerFansListParam extends BaseParam {
    private String uuid;

    public GetManagerFansListParam(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
