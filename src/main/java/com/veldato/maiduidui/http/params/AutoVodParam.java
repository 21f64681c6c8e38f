/*
 * Paged query keyed by a video id, with rows and startRow set by the constructor. As a
 * BaseSerialVideoParam it also carries hideServiceInfo, which defaults to 0.
 */
package com.veldato.maiduidui.http.params;

public class AutoVodParam extends BaseSerialVideoParam{
    private String vodUuid;
    private int rows;
    private int startRow;

    /**
     * Argument order is vodUuid, rows, startRow, so the page size comes before the start row when
     * calling.
     */
    public AutoVodParam(String vodUuid, int rows, int startRow) {
        this.startRow = startRow;
        this.rows = rows;
        this.vodUuid = vodUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
