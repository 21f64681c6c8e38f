/*
 * Requests more videos for one service: serviceUuid names it, serviceType qualifies it, and rows
 * entries starting at startRow form the page. All the ints default to 0 and serviceUuid defaults
 * to null until set.
 */
package com.veldato.maiduidui.http.params;

public class PeopleMoreVideoParam {
    private String serviceUuid;
    private int serviceType;
    private int rows;
    private int startRow;
    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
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
}
