/*
 * Paging window for the follow list; startRow and rows stay 0 until set, as no constructor takes
 * them.
 */
package com.veldato.maiduidui.http.params;

public class GetFollowListParam {
    private int rows;
    private int startRow;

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
