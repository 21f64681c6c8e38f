/*
 * Request parameters for kicking a member out of a live room. It carries the room owner, the room
 * id, the target's UUID and name, and the member who issues the kick. All five sent fields are set
 * by the constructor. The transient liveAudience starts null and is attached later through its
 * setter, without being part of what modifier-aware mappers write.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.LiveAudience;

public class SetLiveKickParam extends BaseParam {

    private String liveMemberUuid;
    private int liveUuid;
    private String kickMemberUuid;
    /**
     * Has no accessor pair, so it can only be supplied when the object is constructed.
     */
    private String kickMemberName;
    private String createMemberUuid;
    /**
     * Transient, so Java serialization and mappers honouring the modifier omit it; it is null
     * unless setLiveAudience is called.
     */
    private transient LiveAudience liveAudience;

    public SetLiveKickParam(String liveMemberUuid, int liveUuid, String kickMemberUuid,
                            String kickMemberName, String createMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
        this.liveUuid = liveUuid;
        this.kickMemberUuid = kickMemberUuid;
        this.kickMemberName = kickMemberName;
        this.createMemberUuid = createMemberUuid;
    }

    public String getCreateMemberUuid() {
        return createMemberUuid;
    }

    public String getKickMemberUuid() {
        return kickMemberUuid;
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

    public void setCreateMemberUuid(String createMemberUuid) {
        this.createMemberUuid = createMemberUuid;
    }

    public void setKickMemberUuid(String kickMemberUuid) {
        this.kickMemberUuid = kickMemberUuid;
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
}
