/*
 * Paged request for posts attached to one data item, carrying the item's UUID, the start row and
 * the row count.
 */
package com.veldato.maiduidui.http.params;

public class GetVodPostListParam {
    private String dataUuid;
    private int rows;
    private int startRow;

    /**
     * Note the argument order: startRow comes before rows, so swapping two int literals compiles
     * but asks for a different page.
     */
    public GetVodPostListParam(String dataUuid, int startRow, int rows) {
        this.dataUuid = dataUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    public String getDataUuid() {
        return dataUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setDataUuid(String dataUuid) {
        this.dataUuid = dataUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
