/*
 * Plain holder for a startRow and rows pair with no base class of its own, filled either through
 * the constructor or through the setters.
 */
package com.veldato.maiduidui.http.params;

public class RowParam {
    /**
     * rows : 0
     * startRow : 0
     */

    private int rows;
    private int startRow;

    public RowParam() {
        super();
    }

    /**
     * Takes startRow first and rows second, the reverse of the field declaration order.
     */
    public RowParam(int startRow, int rows) {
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
