/*
 * Paged request for replies to one data item. It has the same fields and constructor order as
 * GetVodPostListParam but inherits from BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class GetWonderfulReplyParam extends BaseParam {
    private String dataUuid;
    private int rows;
    private int startRow;

    /**
     * startRow comes before rows in the argument list; both are stored unchanged, with no check on
     * negative or zero values.
     */
    public GetWonderfulReplyParam(String dataUuid, int startRow, int rows) {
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
