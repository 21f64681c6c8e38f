/*
 * Paging input for a message list; it has no constructor, so rows and startRow are 0 until their
 * setters run.
 */
package com.veldato.maiduidui.http.params;

public class GetMessageParam {
    private int rows;// 必填，每页条数
    private int startRow;// 必填，起始行

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
