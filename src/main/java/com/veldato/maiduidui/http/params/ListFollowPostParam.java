/*
 * Paged request for followed posts that holds only startRow and rows.
 */
package com.veldato.maiduidui.http.params;

public class ListFollowPostParam {
    private int rows;
    private int startRow;

    public ListFollowPostParam() {
    }

    /**
     * Arguments are startRow, then rows; the no-argument constructor leaves both at 0 for the
     * setters to fill.
     */
    public ListFollowPostParam(int startRow, int rows) {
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
