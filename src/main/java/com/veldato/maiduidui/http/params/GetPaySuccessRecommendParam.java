/*
 * Paging input for recommendations after a payment; both required values come in through the
 * constructor.
 */
package com.veldato.maiduidui.http.params;

/**
 * 支付成功推荐接口
 */
public class GetPaySuccessRecommendParam {

    /**
     * rows comes before startRow, so for example (20, 1) asks for 20 rows starting at row 1.
     */
    public GetPaySuccessRecommendParam(int rows, int startRow) {
        this.rows = rows;
        this.startRow = startRow;
    }

    /* 必填，每页条数 */
    private int rows;
    /* 必填，起始行 */
    private int startRow;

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
