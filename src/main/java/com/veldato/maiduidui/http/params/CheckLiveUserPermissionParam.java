/*
 * Bundles the ids for a live user permission check and carries four transient fields (action,
 * liveAudience, isAnchorLink, userInfo) that stay on the object. The constructor sets only the
 * three ids, in the order liveMemberUuid, memberUuid, liveUuid. CheckAudiencePermissionParam takes
 * liveUuid first instead, so check argument positions when switching between the two.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.LiveAudience;

public class CheckLiveUserPermissionParam extends BaseParam {

    private transient int action;
    private transient LiveAudience liveAudience;
    private String liveMemberUuid;
    private String memberUuid;
    private int liveUuid;
    /**
     * Starts false, so an instance counts as an anchor link only after setAnchorLink(true) is
     * called.
     */
    private transient boolean isAnchorLink = false;
    /**
     * Null until setUserInfo is called. It is transient like the other fields that stay on the
     * object.
     */
    private transient GetLiveUserInfoModel userInfo;


    public CheckLiveUserPermissionParam(String liveMemberUuid, String memberUuid, int liveUuid) {
        this.liveMemberUuid = liveMemberUuid;
        this.memberUuid = memberUuid;
        this.liveUuid = liveUuid;
    }

    public int getAction() {
        return action;
    }

    public LiveAudience getLiveAudience() {
        return liveAudience;
    }

    public String getLiveMemberUuid() {
        return liveMemberUuid;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }


    public void setAction(int action) {
        this.action = action;
    }

    public void setAnchorLink(boolean anchorLink) {
        isAnchorLink = anchorLink;
    }

    public void setLiveAudience(LiveAudience liveAudience) {
        this.liveAudience = liveAudience;
    }

    public void setLiveMemberUuid(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public boolean isAnchorLink() {
        return isAnchorLink;
    }

    public GetLiveUserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GetLiveUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }
}
