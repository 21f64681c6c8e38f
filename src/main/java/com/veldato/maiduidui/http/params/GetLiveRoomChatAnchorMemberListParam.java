/*
 * Request naming the anchor of a live room for its chat anchor member list; the uuid is given at
 * construction and can be replaced by the setter.
 */
package com.veldato.maiduidui.http.params;

public class GetLiveRoomChatAnchorMemberListParam {
    private String liveMemberUuid; // 直播间中的主播uuid

    public GetLiveRoomChatAnchorMemberListParam(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }

    public String getLiveMemberUuid() {
        return liveMemberUuid;
    }

    public void setLiveMemberUuid(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }
}
