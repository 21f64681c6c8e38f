/*
 * Paging window with a page size in rows and a starting position in startRow, both 0 until set.
 */
package com.veldato.maiduidui.http.params;

public class BlockMemberListParam {
    private int rows;
    private int startRow;//开始分页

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
