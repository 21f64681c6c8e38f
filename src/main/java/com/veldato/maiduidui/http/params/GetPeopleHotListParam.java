/*
 * Requests a paged hot list for one module; it has no constructor, so serviceUuid stays null until
 * set.
 */
package com.veldato.maiduidui.http.params;

public class GetPeopleHotListParam extends BaseParam {

    private int rows;
    private int startRow;
    /**
     * A transient page index kept next to startRow; nothing in this class derives one from the
     * other.
     */
    private transient int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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
