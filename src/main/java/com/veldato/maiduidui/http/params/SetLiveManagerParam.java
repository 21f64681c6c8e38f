/*
 * Request parameters for granting or changing a live-room manager. They name the room, the owner,
 * the manager and a status. An ordinary request comes from the constructor with a room id.
 * createOfflineParam builds one with no room and marks it offline through a transient flag. Two
 * fields are transient, isOfflineParam and liveAudience, so serializers that respect the modifier
 * send only the other four.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.LiveAudience;

public class SetLiveManagerParam extends BaseParam {

    /**
     * A boxed Integer so that it can be null; createOfflineParam depends on this to build a
     * request with no room.
     */
    private Integer liveUuid;
    private String liveMemberUuid;
    private String managerMemberUuid;
    private int status;
    /**
     * Defaults to false; only createOfflineParam or setOfflineParam turns it on.
     */
    private transient boolean isOfflineParam;
    private transient LiveAudience liveAudience;

    public SetLiveManagerParam(Integer liveUuid, String liveMemberUuid, String managerMemberUuid, int status) {
        this.liveUuid = liveUuid;
        this.liveMemberUuid = liveMemberUuid;
        this.managerMemberUuid = managerMemberUuid;
        this.status = status;
    }

    /**
     * Builds through the public constructor with a null liveUuid, then sets the offline flag, so
     * isOfflineParam() returns true on the result.
     */
    public static SetLiveManagerParam createOfflineParam(String liveMemberUuid, String managerMemberUuid, int status) {
        SetLiveManagerParam param = new SetLiveManagerParam(null, liveMemberUuid, managerMemberUuid, status);
        param.setOfflineParam(true);
        return param;
    }

    public LiveAudience getLiveAudience() {
        return liveAudience;
    }

    public String getLiveMemberUuid() {
        return liveMemberUuid;
    }

    public Integer getLiveUuid() {
        return liveUuid;
    }

    public String getManagerMemberUuid() {
        return managerMemberUuid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The accessor pair isOfflineParam and setOfflineParam exposes the field as a bean property
     * named offlineParam.
     */
    public boolean isOfflineParam() {
        return isOfflineParam;
    }

    public void setLiveAudience(LiveAudience liveAudience) {
        this.liveAudience = liveAudience;
    }

    public void setLiveMemberUuid(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }

    public void setLiveUuid(Integer liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setManagerMemberUuid(String managerMemberUuid) {
        this.managerMemberUuid = managerMemberUuid;
    }

    public void setOfflineParam(boolean offlineParam) {
        isOfflineParam = offlineParam;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
