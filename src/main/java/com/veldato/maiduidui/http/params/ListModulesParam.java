/*
 * Paged module-list request with an int type selector. startRow, rows and type all start at 0 and
 * are set through setters.
 */
package com.veldato.maiduidui.http.params;

public class ListModulesParam extends BaseParam {
    private int rows;
    private int startRow;
    private int type;

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getType() {
        return type;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setType(int type) {
        this.type = type;
    }
}
