/*
 * Request to invite another member to link with a live session. It combines the live ID, the
 * invited member's UUID and two int type codes. All four values are given at construction in the
 * order liveUuid, linkMemberUuid, linkType, pkType, which differs from the field order.
 */
package com.veldato.maiduidui.http.params;

public class InviteLinkMicParam extends BaseParam {
    private String linkMemberUuid;
    private int    linkType;
    private long   liveUuid;
    private int    pkType;

    /**
     * linkType and pkType are both ints, so swapping them compiles silently. This class has no
     * constants that give their allowed values.
     */
    public InviteLinkMicParam(long liveUuid, String linkMemberUuid, int linkType, int pkType) {
        this.liveUuid = liveUuid;
        this.linkMemberUuid = linkMemberUuid;
        this.linkType = linkType;
        this.pkType = pkType;
    }

    public String getLinkMemberUuid() {
        return this.linkMemberUuid;
    }

    public int getLinkType() {
        return this.linkType;
    }

    public long getLiveUuid() {
        return this.liveUuid;
    }

    public int getPkType() {
        return this.pkType;
    }

    public void setLinkMemberUuid(String linkMemberUuid) {
        this.linkMemberUuid = linkMemberUuid;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }
}
