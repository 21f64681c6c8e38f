/*
 * Carries the other member's id and an int operation code; only the default constructor exists, so
 * the code stays 0 and the id null until set.
 */
package com.veldato.maiduidui.http.params;

//拉黑或者取消拉黑用户参数
public class ChatBlockMemberParam {
    private int operation;
    private String blockMemberUuid;

    public String getBlockMemberUuid() {
        return blockMemberUuid;
    }

    public int getOperation() {
        return operation;
    }

    public void setBlockMemberUuid(String blockMemberUuid) {
        this.blockMemberUuid = blockMemberUuid;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }
}
