/*
 * Request parameters whose constructor fills only linkUuid. linkMemberUuid, linkType and liveUuid
 * stay null, 0 and 0 until their setters run.
 */
package com.veldato.maiduidui.http.params;

public class CancelLinkMicInviteParam extends BaseParam {
    private String linkMemberUuid;
    private int linkType;
    /**
     * Boxed Long, so setLinkUuid can store null and getLinkUuid then returns null; the
     * constructor's long argument is autoboxed.
     */
    private Long linkUuid;
    private long liveUuid;

    public CancelLinkMicInviteParam(long linkUuid) {
        this.linkUuid = linkUuid;
    }


    public String getLinkMemberUuid() {
        return linkMemberUuid;
    }

    public int getLinkType() {
        return linkType;
    }

    public Long getLinkUuid() {
        return linkUuid;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public void setLinkMemberUuid(String linkMemberUuid) {
        this.linkMemberUuid = linkMemberUuid;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUuid(Long linkUuid) {
        this.linkUuid = linkUuid;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }
}
