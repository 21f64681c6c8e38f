/*
 * Mutable holder for one page of posts from a service: the service UUID, a filter type, an order
 * type, and a window given by startRow and rows. It does not extend BaseParam and has only the
 * default constructor, so each int starts at 0 and serviceUuid at null until its setter runs.
 */
package com.veldato.maiduidui.http.params;

public class ServicePostListParam {

    private int postFilterType;
    private int postOrderType;
    private int rows;
    private String serviceUuid;
    private int startRow;

    public int getPostFilterType() {
        return postFilterType;
    }

    public int getPostOrderType() {
        return postOrderType;
    }

    public int getRows() {
        return rows;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setPostFilterType(int postFilterType) {
        this.postFilterType = postFilterType;
    }

    public void setPostOrderType(int postOrderType) {
        this.postOrderType = postOrderType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
