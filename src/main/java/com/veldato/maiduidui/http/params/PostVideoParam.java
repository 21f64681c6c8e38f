/*
 * Adds a post ID and a row window to whatever BaseSerialVideoParam carries.
 */
package com.veldato.maiduidui.http.params;

/**
 * 发贴吧作品内容信息 或 获取贴内的上次观看记录
 */
public class PostVideoParam extends BaseSerialVideoParam {
    private String postUuid;
    private int rows, startRow;

    /**
     * The arguments take startRow before rows. The compiler cannot tell the two ints apart, so
     * swapping them quietly changes the page size.
     */
    public PostVideoParam(String postUuid, int startRow, int rows) {
        this.postUuid = postUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
