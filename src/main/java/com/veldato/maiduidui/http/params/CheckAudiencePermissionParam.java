/*
 * Bundles the ids for an audience permission check (live uuid, live member uuid, member uuid) with
 * two transient fields, action and liveAudience, that stay on the object. Only the three ids come
 * from the constructor. action stays 0 and liveAudience stays null until their setters are called.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.LiveAudience;

public class CheckAudiencePermissionParam extends BaseParam {

    /**
     * These two fields are marked transient, so Java serialization and any serializer that honors
     * the modifier leave them out.
     */
    private transient int action;
    private transient LiveAudience liveAudience;
    private String liveMemberUuid;
    private int liveUuid;
    private String memberUuid;

    public CheckAudiencePermissionParam(int liveUuid, String liveMemberUuid, String memberUuid) {
        this.liveUuid = liveUuid;
        this.liveMemberUuid = liveMemberUuid;
        this.memberUuid = memberUuid;
    }

    public int getAction() {
        return action;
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

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setAction(int action) {
        this.action = action;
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

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
