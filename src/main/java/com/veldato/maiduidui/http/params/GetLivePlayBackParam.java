/*
 * Paging window for live playback records; startRow and rows come from the constructor and can be
 * changed later through setters.
 */
package com.veldato.maiduidui.http.params;

public class GetLivePlayBackParam {
    private int startRow;
    private int rows;

    public GetLivePlayBackParam(int startRow, int rows) {
        this.startRow = startRow;
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
