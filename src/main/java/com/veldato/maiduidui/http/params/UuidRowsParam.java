/*
 * Pages a query by one uuid using a start row and a row count.
 */
package com.veldato.maiduidui.http.params;

/**
 * 根据uuid分页查询
 */

public class UuidRowsParam {
    /**
     * 直播uuid
     */
    private String uuid;
    /**
     * 查询开始
     */
    private int startRow;
    /**
     * 查询条数
     */
    private int rows;

    /**
     * Takes the start offset before the count, both as given and unchecked.
     */
    public UuidRowsParam(String uuid, int startRow, int rows) {
        this.uuid = uuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    /**
     * Leaves startRow and rows at 0, so unless the setters are called the request asks for zero
     * rows starting at row 0.
     */
    public UuidRowsParam(String uuid) {
        this.uuid = uuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getUuid() {
        return uuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
