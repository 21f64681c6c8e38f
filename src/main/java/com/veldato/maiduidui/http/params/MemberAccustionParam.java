/*
 * Holds a report against a member: the chat uuid, the reported member's uuid and an int accusation
 * type, each set through its own setter.
 */
package com.veldato.maiduidui.http.params;

public class MemberAccustionParam {
    private String chatUuid;
    private String reportedMemberUuid;
    /**
     * Primitive int, so it is 0 until setAccusationType is called.
     */
    private int accusationType;

    public int getAccusationType() {
        return accusationType;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public String getReportedMemberUuid() {
        return reportedMemberUuid;
    }

    public void setAccusationType(int accusationType) {
        this.accusationType = accusationType;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setReportedMemberUuid(String reportedMemberUuid) {
        this.reportedMemberUuid = reportedMemberUuid;
    }

}
