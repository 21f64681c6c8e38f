/*
 * Paged request for a hot ranking; both values can be changed after construction.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

public class HotRankingParam extends RemoteParam {

    private int rows;
    private int startRow;

    /**
     * Note the order: rows first, then startRow, so new HotRankingParam(20, 0) means 20 rows
     * starting from row 0.
     */
    public HotRankingParam(int rows, int startRow) {
        this.rows = rows;
        this.startRow = startRow;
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
