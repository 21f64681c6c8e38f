/*
 * Holds what a share into chats needs: the target chat members, the item's UUID and an int extra
 * type. It has no BaseParam base and only a default constructor.
 */
package com.veldato.maiduidui.http.params;

public class ShareToChatParam {

    /**
     * Typed as one String, not a collection, so any group of member ids must be encoded into it
     * before it is set.
     */
    private String chatMemberUuidList;
    private String dataUuid; //帖子，直播,视频的UUID
    private int extraType;

    public String getChatMemberUuidList() {
        return chatMemberUuidList;
    }

    public String getDataUuid() {
        return dataUuid;
    }

    public int getExtraType() {
        return extraType;
    }

    public void setChatMemberUuidList(String chatMemberUuidList) {
        this.chatMemberUuidList = chatMemberUuidList;
    }

    public void setDataUuid(String dataUuid) {
        this.dataUuid = dataUuid;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }
}
