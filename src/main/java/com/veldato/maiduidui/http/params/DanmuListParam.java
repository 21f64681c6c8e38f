/*
 * Plain holder of the paging pair startRow and rows plus vodUuid and sactionUuid. There is no
 * constructor, so the ints start at 0 and the strings at null until a setter runs.
 */
package com.veldato.maiduidui.http.params;

public class DanmuListParam {
    private int rows;
    private String sactionUuid;
    private int startRow;
    private String vodUuid;

    public int getRows() {
        return rows;
    }

    public String getSactionUuid() {
        return sactionUuid;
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

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
