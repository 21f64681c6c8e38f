/*
 * Wraps the vod uuid that is given at construction and can be replaced with setVodUuid.
 */
package com.veldato.maiduidui.http.params;

/**
 * 回放播放场次
 **/

public class VodLiveListParam {

    private String vodUuid;

    public VodLiveListParam(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
