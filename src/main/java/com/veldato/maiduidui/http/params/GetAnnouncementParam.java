/*
 * Holds a live id with paging fields. The constructor starts at row 0 with a page size of 20, and
 * setters can change all three.
 */
package com.veldato.maiduidui.http.params;

public class GetAnnouncementParam {
    private String liveId;
    private int rows;
    private int startRow;

    public GetAnnouncementParam(String liveId) {
        this.startRow = 0;
        // 20 is the only non-zero default; call setRows before use if a different count is needed.
        this.rows = 20;
        this.liveId = liveId;
    }

    public String getLiveId() {
        return this.liveId;
    }

    public int getRows() {
        return this.rows;
    }

    public int getStartRow() {
        return this.startRow;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
