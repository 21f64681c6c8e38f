/*
 * Holds a post list request: a uuid, filter and order codes, and a startRow and rows window. Every
 * int starts at 0 and uuid at null until set.
 */
package com.veldato.maiduidui.http.params;

public class TopicPostListParam extends BaseParam {
    private int postFilterType;
    private int postOrderType;
    /**
     * No bounds are checked here, so a zero or negative rows or startRow is kept exactly as given.
     */
    private int rows;
    private int startRow;
    private String uuid;

    public int getPostFilterType() {
        return this.postFilterType;
    }

    public int getPostOrderType() {
        return this.postOrderType;
    }

    public int getRows() {
        return this.rows;
    }

    public int getStartRow() {
        return this.startRow;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setPostFilterType(int postFilterType) {
        this.postFilterType = postFilterType;
    }

    public void setPostOrderType(int postOrderType) {
        this.postOrderType = postOrderType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
