/*
 * Holds a wallet uuid, given at construction, and an optional page of rows entries from startRow.
 */
package com.veldato.maiduidui.http.params;

public class MyWalletParam {
    private String uuid;
    /**
     * Boxed, so rows and startRow stay null until their setters are called.
     */
    private Integer rows;
    private Integer startRow;

    public MyWalletParam(String uuid) {
        this.uuid = uuid;
    }

    public Integer getRows() {
        return rows;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public String getUuid() {
        return uuid;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
