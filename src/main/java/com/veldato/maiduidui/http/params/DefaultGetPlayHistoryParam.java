/*
 * Holds only the paging pair startRow and rows on top of BaseParam; both stay 0 unless set.
 */
package com.veldato.maiduidui.http.params;

public class DefaultGetPlayHistoryParam extends BaseParam {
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
