/*
 * Requests a paged activity list for one module; the constructor sets only the module id.
 */
package com.veldato.maiduidui.http.params;

public class GetPeopleActivityListParam extends BaseParam {

    private int rows;
    private int startRow;

    /**
     * rows and startRow are not set here and stay 0 until their setters are called.
     */
    public GetPeopleActivityListParam(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    /**
     * 模块id
     */
    private String serviceUuid;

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

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }
}
