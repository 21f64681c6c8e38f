/*
 * Holds liveMemberUuid, managerMemberUuid and a status code for an online status update. The ids
 * stay null and status stays 0 until set, and nothing here checks them.
 */
package com.veldato.maiduidui.http.params;

public class UpdateOnlineStatusParam {
    private String liveMemberUuid;
    private String managerMemberUuid;
    private int status;

    public String getLiveMemberUuid() {
        return this.liveMemberUuid;
    }

    public String getManagerMemberUuid() {
        return this.managerMemberUuid;
    }

    public int getStatus() {
        return this.status;
    }

    public void setLiveMemberUuid(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }

    public void setManagerMemberUuid(String managerMemberUuid) {
        this.managerMemberUuid = managerMemberUuid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
