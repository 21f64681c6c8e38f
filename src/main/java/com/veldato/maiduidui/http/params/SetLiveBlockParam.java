/*
 * Request parameters for muting one member in a live room: the acting member, the room as an int
 * id, the member to mute, and the status to apply. The four sent fields are fixed in the
 * constructor and can be changed through setters. liveAudience is never filled by the constructor
 * and travels only on the object in memory.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.LiveAudience;

/**
 * 直播间禁言用户
 */
public class SetLiveBlockParam extends BaseParam{

    private String memberUuid;
    /**
     * An int here, while every member id in this class is a String.
     */
    private int liveUuid;
    private String blockMemberUuid;    //被禁言人的memberUuid
    private int blockStatus;  //禁言状态
    /**
     * Null until setLiveAudience is called; transient, so Java serialization and JSON mappers that
     * honour the modifier leave it out.
     */
    private transient  LiveAudience liveAudience;

    public SetLiveBlockParam(String memberUuid, int liveUuid, String blockMemberUuid, int blockStatus) {
        this.memberUuid = memberUuid;
        this.liveUuid = liveUuid;
        this.blockMemberUuid = blockMemberUuid;
        this.blockStatus = blockStatus;
    }

    public String getBlockMemberUuid() {
        return blockMemberUuid;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public LiveAudience getLiveAudience() {
        return liveAudience;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setBlockMemberUuid(String blockMemberUuid) {
        this.blockMemberUuid = blockMemberUuid;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setLiveAudience(LiveAudience liveAudience) {
        this.liveAudience = liveAudience;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
