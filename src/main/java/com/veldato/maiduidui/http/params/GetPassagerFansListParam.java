/*
 * Paging request for a fans list keyed by uuid, with start row and row count all set by the
 * constructor.
 */
package com.veldato.maiduidui.http.params;

public class GetPassagerFansListParam extends BaseParam {
    private String uuid;
    private int startRow;
    private int rows;

    /**
     * The order here is (uuid, startRow, rows), while GetPaySuccessRecommendParam takes rows
     * first; both ints compile in either order.
     */
    public GetPassagerFansListParam(String uuid, int startRow, int rows) {
        this.uuid = uuid;
        this.startRow = startRow;
        this.rows = rows;
    }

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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
