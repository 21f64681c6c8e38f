/*
 * Describes a slice of cached chat messages for one chat and owner: size messages starting at
 * offset, plus a separate createTime value.
 */
package com.veldato.maiduidui.http.params;

public class LoadCacheChatMsgParam {
    private String chatUuid;
    private String ownerId;
    private int size;
    private int offset;
    /**
     * The constructor does not set this, so it stays 0 until setSQLCreateTime is called; that
     * setter's name differs from the getter getCreateTime.
     */
    private long createTime;

    /**
     * The parameter order is chatUuid, ownerId, size, offset; size and offset are both ints, so
     * swapping them compiles without error.
     */
    public LoadCacheChatMsgParam(String chatUuid, String ownerId, int size, int offset) {
        this.chatUuid = chatUuid;
        this.size = size;
        this.offset = offset;
        this.ownerId = ownerId;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getOffset() {
        return offset;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getSize() {
        return size;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setSQLCreateTime(long sqlCreateTime) {
        this.createTime = sqlCreateTime;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
