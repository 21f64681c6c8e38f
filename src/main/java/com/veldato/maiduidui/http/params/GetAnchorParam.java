/*
 * Holds a uuid from the constructor plus boxed Integer paging fields, startRow and rows. These
 * stay null rather than 0 until their setters run.
 */
package com.veldato.maiduidui.http.params;

public class GetAnchorParam {

    private String uuid;
    private Integer startRow;
    private Integer rows;

    public GetAnchorParam(String uuid) {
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
