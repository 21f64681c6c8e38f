/*
 * Paging request for a waterfall tab. It is filled only through setters from the default
 * constructor.
 */
package com.veldato.maiduidui.http.params;

public class StaggeredParam {
    private int rows;
    private int startRow;
    /**
     * Held as a long while the other ids in this package are Strings or ints; it defaults to 0
     * until set.
     */
    private long waterfallTabUuid;

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public long getWaterfallTabUuid() {
        return waterfallTabUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setWaterfallTabUuid(long waterfallTabUuid) {
        this.waterfallTabUuid = waterfallTabUuid;
    }
}
