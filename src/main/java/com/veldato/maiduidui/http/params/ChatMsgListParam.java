/*
 * Message page request keyed by chat id, with rows starting at 20 and an optional end timestamp.
 */
package com.veldato.maiduidui.http.params;

//拉取聊天会话消息列表
public class ChatMsgListParam {
    private String chatUuid;
    private Long endTimestamp;
    private int rows = 20;

    public ChatMsgListParam(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public ChatMsgListParam(String chatUuid, long endTimestamp) {
        this.chatUuid = chatUuid;
        this.endTimestamp = endTimestamp;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    /**
     * Unboxes with a fallback, so the null left by the one-argument constructor reads as 0L, and
     * an unset timestamp looks the same as an explicit 0.
     */
    public long getEndTimestamp() {
        return endTimestamp == null ? 0L : endTimestamp;
    }

    public int getRows() {
        return rows;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
