/*
 * Holds the request fields for paging through one chat's session records: the chat uuid, plus a
 * window of rows items starting at startRow. Both ints stay 0 until set.
 */
package com.veldato.maiduidui.http.params;

public class ChatSessionParam {

    private String chatUuid;
    private int rows;
    private int startRow;

    public String getChatUuid() {
        return chatUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
