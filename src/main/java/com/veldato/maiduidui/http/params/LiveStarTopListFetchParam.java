/*
 * Identifies a live by int id and asks for a page of its list: rows entries starting at startRow.
 * The constructor fixes all three, and setters can change them.
 */
package com.veldato.maiduidui.http.params;

public class LiveStarTopListFetchParam extends BaseParam{
    private int liveUuid;
    private int startRow;
    private int rows;
    /**
     * The argument order is liveUuid, startRow, rows; swapping the last two ints still compiles
     * without error.
     */
    public LiveStarTopListFetchParam(int liveUuid, int startRow, int rows) {
        this.liveUuid = liveUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
