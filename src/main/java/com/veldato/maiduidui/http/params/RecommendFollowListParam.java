/*
 * Asks for one page of recommended users to follow for a given position string, with the start row
 * and page size given at construction.
 */
package com.veldato.maiduidui.http.params;

/**
 * 获取关注推荐用户请求参数
 */
public class RecommendFollowListParam {

    private String position;

    private int startRow;
    /**
     * 每页显示条数
     */
    private int rows;

    /**
     * The arguments run position, startRow, rows. Neither int is checked, so zero or negative
     * values are passed on unchanged.
     */
    public RecommendFollowListParam(String position, int startRow, int rows) {
        this.position = position;
        this.startRow = startRow;
        this.rows = rows;
    }

    public String getPosition() {
        return position;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
