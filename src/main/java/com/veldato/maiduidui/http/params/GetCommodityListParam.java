/*
 * Paging window for the commodity list; startRow and rows have no constructor and stay 0 until
 * their setters run.
 */
package com.veldato.maiduidui.http.params;

public class GetCommodityListParam extends BaseParam {

    private int startRow; // 数据起始页码
    private int rows; // 每页行数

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
