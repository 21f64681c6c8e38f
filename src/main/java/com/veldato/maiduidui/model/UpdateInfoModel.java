/*
 * Serializable wrapper around one MemberInfoApprove record. The record carries its own uuid, the
 * member's uuid, a type, the old nickname, the approved new nickname and a status. All values are
 * plain fields with getters and setters and are not validated.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;

public class UpdateInfoModel implements Serializable {

    private MemberInfoApprove memberInfoApprove;

    public MemberInfoApprove getMemberInfoApprove() {
        return memberInfoApprove;
    }

    public void setMemberInfoApprove(MemberInfoApprove memberInfoApprove) {
        this.memberInfoApprove = memberInfoApprove;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing
     * UpdateInfoModel. Because both classes implement Serializable, Java serialization writes the
     * enclosing object as well.
     */
    public class MemberInfoApprove implements Serializable {

        private String uuid;
        private String memberUuid;
        private int type;
        private String oldNickName;
        private String nickName;//审核通过新昵称
        private int status;

        public String getMemberUuid() {
            return memberUuid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOldNickName() {
            return oldNickName;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUuid() {
            return uuid;
        }

        public void setMemberUuid(String memberUuid) {
            this.memberUuid = memberUuid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOldNickName(String oldNickName) {
            this.oldNickName = oldNickName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
