/*
 * Holds a service id and the paging pair startRow and rows. The constructor requires all three in
 * that order, and setters can change each one afterwards.
 */
package com.veldato.maiduidui.http.params;

public class GetAnchorFollowerParam {
    private String serviceId;
    private int startRow;
    private int rows;

    public GetAnchorFollowerParam(String serviceId, int startRow, int rows) {
        this.serviceId = serviceId;
        this.startRow = startRow;
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
