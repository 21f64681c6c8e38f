/*
 * A plain mutable record of one link-mic session: the linked member, the session and live ids, the
 * start time, and numeric type and status codes. It has no logic, and this file gives no meaning
 * to the int codes.
 */
package com.veldato.maiduidui.libs.im.model.linkmic;

public class LinkMicInfo {
    /**
     * The linked member is identified by a String uuid, while linkUuid and liveUuid are longs, so
     * the two kinds of id cannot be compared directly.
     */
    private String linkMemberUuid;
    private long linkStartTimestamp;//连麦开始时间
    private int linkType;
    private long linkUuid;//连麦uuid
    private long liveUuid;
    private int pkType;
    /**
     * A raw status code. Nothing in this class checks its range or changes it on its own.
     */
    private int status;

    public String getLinkMemberUuid() {
        return this.linkMemberUuid;
    }

    public long getLinkStartTimestamp() {
        return this.linkStartTimestamp;
    }

    public int getLinkType() {
        return this.linkType;
    }

    public long getLinkUuid() {
        return this.linkUuid;
    }

    public long getLiveUuid() {
        return this.liveUuid;
    }

    public int getPkType() {
        return this.pkType;
    }

    public int getStatus() {
        return this.status;
    }

    public void setLinkMemberUuid(String linkMemberUuid) {
        this.linkMemberUuid = linkMemberUuid;
    }

    public void setLinkStartTimestamp(long linkStartTimestamp) {
        this.linkStartTimestamp = linkStartTimestamp;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUuid(long linkUuid) {
        this.linkUuid = linkUuid;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
