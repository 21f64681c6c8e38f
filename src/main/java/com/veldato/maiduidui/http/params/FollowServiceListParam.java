/*
 * The constructor takes startRow first and rows second, the reverse of field order. Only getters
 * are offered.
 */
package com.veldato.maiduidui.http.params;

public class FollowServiceListParam {
    private int rows;
    private int startRow;

    public FollowServiceListParam(int startRow, int rows) {
        this.rows = rows;
        this.startRow = startRow;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }
}
