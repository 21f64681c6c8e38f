/*
 * Bundles a member's live-room state with the live, anchor and relation beans from the live
 * package, each read through its own getter with no setters.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.http.model.live.LiveInfoBean;
import com.veldato.maiduidui.http.model.live.LiveRelationInfoBean;

/**
 * 会员直播间状态：是否在播（liveStatus 为 0 表示在播）以及直播、主播和关系信息。
 */
public class CheckLiveInfoModel {

    /**
     * An int that defaults to 0, so a response without this field reads as live.
     */
    private int liveStatus;
    private LiveRelationInfoBean relationInfo;
    private LiveInfoBean liveInfo;
    private LiveAnchorInfoBean anchorInfo;

    public int getLiveStatus() {
        return liveStatus;
    }

    public LiveRelationInfoBean getRelationInfo() {
        return relationInfo;
    }

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public LiveAnchorInfoBean getAnchorInfo() {
        return anchorInfo;
    }
}
