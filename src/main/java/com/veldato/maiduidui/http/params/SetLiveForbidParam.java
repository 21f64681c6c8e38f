/*
 * Request parameters for forbidding a member in a live room. It names the room owner, the target
 * by UUID and name, the room id, the member who creates the action, and a status. All six sent
 * fields come in through the single constructor. liveAudience stays null until its setter runs,
 * and it is transient, so mappers that respect the modifier skip it.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.LiveAudience;

public class SetLiveForbidParam extends BaseParam {

    private String liveMemberUuid;
    private String forbidMemberUuid;
    /**
     * No getter or setter is declared for this field, so the constructor is the only place it is
     * given a value.
     */
    private String forbidMemberName;
    private int liveUuid;
    private String createMemberUuid;
    /**
     * An int status sent as given; the constructor applies no check or range to it.
     */
    private int status;
    /**
     * Kept beside the request in memory only, and set separately from the constructor.
     */
    private transient LiveAudience liveAudience;

    public SetLiveForbidParam(String liveMemberUuid, String forbidMemberUuid, String forbidMemberName,
                              int liveUuid, String createMemberUuid, int status) {
        this.liveMemberUuid = liveMemberUuid;
        this.forbidMemberUuid = forbidMemberUuid;
        this.forbidMemberName = forbidMemberName;
        this.liveUuid = liveUuid;
        this.createMemberUuid = createMemberUuid;
        this.status = status;
    }

    public String getCreateMemberUuid() {
        return createMemberUuid;
    }

    public String getForbidMemberUuid() {
        return forbidMemberUuid;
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

    public int getStatus() {
        return status;
    }

    public void setCreateMemberUuid(String createMemberUuid) {
        this.createMemberUuid = createMemberUuid;
    }

    public void setForbidMemberUuid(String forbidMemberUuid) {
        this.forbidMemberUuid = forbidMemberUuid;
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

    public void setStatus(int status) {
        this.status = status;
    }
}
