/*
 * Declines a link-mic invitation by its record ID, which the only constructor requires and
 * setLinkUuid can replace.
 */
package com.veldato.maiduidui.http.params;

/**
 * 拒绝连麦邀请
 */
public class RejectLinkMicInviteParam extends BaseParam {
    /**
     * 邀请记录id
     */
    private long linkUuid;

    public RejectLinkMicInviteParam(long linkUuid) {
        this.linkUuid = linkUuid;
    }

    public long getLinkUuid() {
        return linkUuid;
    }

    public void setLinkUuid(long linkUuid) {
        this.linkUuid = linkUuid;
    }
}
