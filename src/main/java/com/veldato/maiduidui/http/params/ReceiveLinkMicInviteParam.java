/*
 * Accepts a link-mic invitation by naming the invitation record and the interaction type. Both are
 * given at construction and can be changed later through the setters.
 */
package com.veldato.maiduidui.http.params;

/**
 * 接收连麦邀请
 */
public class ReceiveLinkMicInviteParam extends BaseParam {
    /**
     * 邀请记录id
     */
    private long linkUuid;
    /**
     * 连麦互动类型 0直播间1对单人2多人
     */
    private int pkType;

    public ReceiveLinkMicInviteParam(long linkUuid, int pkType) {
        this.linkUuid = linkUuid;
        this.pkType = pkType;
    }

    public long getLinkUuid() {
        return linkUuid;
    }

    public int getPkType() {
        return pkType;
    }

    public void setLinkUuid(long linkUuid) {
        this.linkUuid = linkUuid;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }
}
