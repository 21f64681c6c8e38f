/*
 * Holds a paging window (rows items from startRow) and the ordering and video-type filters for a
 * video list request. All four ints are 0 until set, and the class does not extend BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class CollectionVideoListParam {

    private int orderType;
    private int rows;
    private int startRow;
    private int vodType;

    public int getOrderType() {
        return orderType;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getVodType() {
        return vodType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}
