/*
 * Pairs a member uuid with an integer block status. The uuid is null and the status is 0 until
 * set, and nothing here interprets the status value.
 */
package com.veldato.maiduidui.http.model;

public class ChatBlockMemberModel {
    private String blockMemberUuid;
    private int blockStatus;

    public String getBlockMemberUuid() {
        return blockMemberUuid;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public void setBlockMemberUuid(String blockMemberUuid) {
        this.blockMemberUuid = blockMemberUuid;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }
}
