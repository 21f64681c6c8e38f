/*
 * Fixed paging window for an empty-list query: startRow and rows come from the constructor and
 * have no setters.
 */
package com.veldato.maiduidui.http.params;

public class GetListEmptyParam {
    private int startRow;//数据起始页码
    private int rows;//每页行数

    public GetListEmptyParam(int startRow, int rows) {
        this.startRow = startRow;
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }
}
