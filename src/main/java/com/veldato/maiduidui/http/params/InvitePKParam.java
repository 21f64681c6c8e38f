/*
 * PK invitation request pairing a live ID, held as a long, with the invited member's UUID string.
 * Both come from the constructor and can be replaced by setters.
 */
package com.veldato.maiduidui.http.params;

public class InvitePKParam extends BaseParam {
    private long liveUuid;
    private String pkMemberUuid;

    public InvitePKParam(long liveUuid, String pkMemberUuid) {
        this.liveUuid = liveUuid;
        this.pkMemberUuid = pkMemberUuid;
    }

    public long getLiveUuid() {
        return this.liveUuid;
    }

    public String getPkMemberUuid() {
        return this.pkMemberUuid;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setPkMemberUuid(String pkMemberUuid) {
        this.pkMemberUuid = pkMemberUuid;
    }
}
