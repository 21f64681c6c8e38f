/*
 * Describes one entry in a chat session list: the owning member, the other member, two timestamps,
 * the last message and an unread count, all set field by field. chatSessionType is the only value
 * a constructor sets; it is 1 by default or whatever the caller passes.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

public class ChatSessionModel {

    /**
     * memberUuid and memberInfo are set separately, as are chatMemberUuid and chatMemberInfo, and
     * nothing checks that a uuid matches its info object.
     */
    private String memberUuid;
    private MemberInfoModel memberInfo;

    private String chatUuid;
    /**
     * Both timestamps are longs that start at 0, and no unit is enforced here.
     */
    private long lastReplyTimestamp;
    private long lastCleanTimestamp;
    private String chatMemberUuid;
    private MemberInfoModel chatMemberInfo;

    /**
     * Null until setLastChatMsg is called.
     */
    private ChatMsgBean lastChatMsg;

    /**
     * Starts at 0 and is never derived from lastChatMsg.
     */
    private int unreadMsgCount;

    /**
     * The no-argument constructor sets this to 1; the other constructor and the setter accept any
     * int.
     */
    private int chatSessionType;

    public ChatSessionModel(){
        chatSessionType = 1;
    }
    public ChatSessionModel(int chatSessionType){
        this.chatSessionType = chatSessionType;
    }

    public MemberInfoModel getChatMemberInfo() {
        return chatMemberInfo;
    }

    public String getChatMemberUuid() {
        return chatMemberUuid;
    }

    public int getChatSessionType() {
        return chatSessionType;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public ChatMsgBean getLastChatMsg() {
        return lastChatMsg;
    }

    public long getLastCleanTimestamp() {
        return lastCleanTimestamp;
    }

    public long getLastReplyTimestamp() {
        return lastReplyTimestamp;
    }

    public MemberInfoModel getMemberInfo() {
        return memberInfo;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setChatMemberInfo(MemberInfoModel chatMemberInfo) {
        this.chatMemberInfo = chatMemberInfo;
    }

    public void setChatMemberUuid(String chatMemberUuid) {
        this.chatMemberUuid = chatMemberUuid;
    }

    public void setChatSessionType(int chatSessionType) {
        this.chatSessionType = chatSessionType;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setLastChatMsg(ChatMsgBean lastChatMsg) {
        this.lastChatMsg = lastChatMsg;
    }

    public void setLastCleanTimestamp(long lastCleanTimestamp) {
        this.lastCleanTimestamp = lastCleanTimestamp;
    }

    public void setLastReplyTimestamp(long lastReplyTimestamp) {
        this.lastReplyTimestamp = lastReplyTimestamp;
    }

    public void setMemberInfo(MemberInfoModel memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

}
