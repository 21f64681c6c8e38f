/*
 * Asks whether the current role has an ongoing link-mic session in one live stream, identified by
 * a primitive long liveUuid.
 */
package com.veldato.maiduidui.http.params;

/**
 * 查询当前角色是否有正在进行的连麦信息
 */
public class GetLiveLinkInfoParam extends BaseParam {

    private long liveUuid; // 直播uuid

    public GetLiveLinkInfoParam(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }
}
