/*
 * Query parameters for a chat: chat and member ids, an int getNewMsgList value, a page size and an
 * optional chat type. Only the constructor writes chatType, and only toString reads it, because
 * the field has no accessor.
 */
package com.veldato.maiduidui.http.params;

public class ChatDetailParam {
    private String chatMemberUuid;
    private String chatUuid;
    private int getNewMsgList;
    private int rows;
    private Integer chatType;//-1 表示不传
    /**
     * Not set by the constructor; it stays null until setOwnerId is called.
     */
    private String ownerId;

    /**
     * The parameter order puts chatUuid before chatMemberUuid. A chatType of -1 becomes null and
     * any other value is boxed, so 4 stays 4, while -1 prints as chatType=null in toString.
     */
    public ChatDetailParam(String chatUuid, String chatMemberUuid, int getNewMsgList, int rows, int chatType) {
        this.chatMemberUuid = chatMemberUuid;
        this.getNewMsgList = getNewMsgList;
        this.chatUuid = chatUuid;
        this.rows = rows;
        if (chatType == -1) {
            this.chatType = null;
        } else {
            this.chatType = chatType;
        }

    }

    public String getChatMemberUuid() {
        return chatMemberUuid;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public int getGetNewMsgList() {
        return getNewMsgList;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getRows() {
        return rows;
    }

    public void setChatMemberUuid(String chatMemberUuid) {
        this.chatMemberUuid = chatMemberUuid;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setGetNewMsgList(int getNewMsgList) {
        this.getNewMsgList = getNewMsgList;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    @Override

    public String toString() {
        return "ChatDetailParam{" +
                "chatMemberUuid='" + chatMemberUuid + '\'' +
                ", chatUuid='" + chatUuid + '\'' +
                ", getNewMsgList=" + getNewMsgList +
                ", rows=" + rows +
                ", chatType=" + chatType +
                ", ownerId='" + ownerId + '\'' +
                '}';
    }
}
