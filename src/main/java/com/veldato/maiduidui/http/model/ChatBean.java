/*
 * Mutable holder for one chat's state: the two members' info, the unread counters, and the block
 * and follow flags, all written through setters and read back through getters.
 * ChatDetailModel.create fills in the uuid, the type, the follow flag and both members, and leaves
 * the counters and the clean timestamp at their zero defaults.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

public class ChatBean {

    private String chatUuid;
    private int chatType;
    private MemberInfoModel memberInfo;
    private MemberInfoModel chatMemberInfo;
    /**
     * Stored as a long; the int overload of setLastCleanTimestamp widens into it, so callers can
     * pass either width.
     */
    private long lastCleanTimestamp;
    private int unreadMsgCount;
    /**
     * Kept apart from unreadMsgCount, and nothing here keeps the flag and the count consistent
     * with each other.
     */
    private int hasUnreadMsg;
    private int blockStatus;

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Starts at 0 explicitly, and setIsFollow overwrites it with no range check.
     */
    private int isFollow = 0;

    public void setLastCleanTimestamp(int lastCleanTimestamp) {
        this.lastCleanTimestamp = lastCleanTimestamp;
    }

    public void setLastCleanTimestamp(long lastCleanTimestamp) {
        this.lastCleanTimestamp = lastCleanTimestamp;
    }
    public int getBlockStatus() {
        return blockStatus;
    }

    public MemberInfoModel getChatMemberInfo() {
        return chatMemberInfo;
    }

    public int getChatType() {
        return chatType;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public int getHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public long getLastCleanTimestamp() {
        return lastCleanTimestamp;
    }

    public MemberInfoModel getMemberInfo() {
        return memberInfo;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setChatMemberInfo(MemberInfoModel chatMemberInfo) {
        this.chatMemberInfo = chatMemberInfo;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setHasUnreadMsg(int hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setMemberInfo(MemberInfoModel memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    @Override
    public String toString() {
        // Prints all nine fields; the two member infos print through their own toString.
        return "ChatBean{" +
                "chatUuid='" + chatUuid + '\'' +
                ", chatType=" + chatType +
                ", memberInfo=" + memberInfo +
                ", chatMemberInfo=" + chatMemberInfo +
                ", lastCleanTimestamp=" + lastCleanTimestamp +
                ", unreadMsgCount=" + unreadMsgCount +
                ", hasUnreadMsg=" + hasUnreadMsg +
                ", blockStatus=" + blockStatus +
                ", isFollow=" + isFollow +
                '}';
    }
}
