/*
 * Holds the result of a PK invitation: numeric PK and live uuids, plus the PK member uuid as a
 * string.
 */
package com.veldato.maiduidui.http.model;

public class InvitePKResult {
    /**
     * Primitive long, so an absent id reads as 0.
     */
    private long pkUuid;
    private long liveUuid;
    private String pkMemberUuid;

    public long getLiveUuid() {
        return liveUuid;
    }

    public String getPkMemberUuid() {
        return pkMemberUuid;
    }

    public long getPkUuid() {
        return pkUuid;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setPkMemberUuid(String pkMemberUuid) {
        this.pkMemberUuid = pkMemberUuid;
    }

    public void setPkUuid(long pkUuid) {
        this.pkUuid = pkUuid;
    }
}
