/*
 * Carries a vod uuid and an activity flag, both given at construction.
 */
package com.veldato.maiduidui.http.params;

/**
 * 添加回放播放量
 **/

public class VodPlayNumParam{

    /**
     * 回放视频uuid
     */
    private String vodUuid;
    /**
     * 是否在活动中
     */
    private int isActivityAction;

    /**
     * isActivityAction is set only here; the class has no getter or setter for it.
     */
    public VodPlayNumParam(String vodUuid, int isActivityAction) {
        this.vodUuid = vodUuid;
        this.isActivityAction = isActivityAction;
    }


    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
