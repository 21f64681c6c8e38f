/*
 * Paging request for a service, built through one of three constructors that differ in how the
 * start row and the inherited transformHKText flag get set. Only the first constructor takes a
 * start row. The other two begin paging from row 0, and the middle one also forwards its flag to
 * BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class ServiceRowParam extends BaseParam{
    private String serviceUuid;
    private int rows;
    /**
     * The explicit 0 is what the two shorter constructors leave in place, so they always ask from
     * the first row.
     */
    private int startRow = 0;

    public ServiceRowParam(String serviceUuid, int rows, int startRow) {
        this.serviceUuid = serviceUuid;//频道UUID
        this.rows = rows;
        this.startRow = startRow;
    }

    /**
     * The flag goes through BaseParam's setter, because the field is not declared here; startRow
     * keeps its initial 0.
     */
    public ServiceRowParam(String serviceUuid, int rows, boolean transformHKText) {
        this.serviceUuid = serviceUuid;//频道UUID
        this.rows = rows;
        setTransformHKText(transformHKText);
    }

    /**
     * Nothing is forwarded to BaseParam, so transformHKText stays at whatever BaseParam defaults
     * it to.
     */
    public ServiceRowParam(String serviceUuid, int rows) {
        this.serviceUuid = serviceUuid;//频道UUID
        this.rows = rows;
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
