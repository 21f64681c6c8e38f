/*
 * Paged content-list request for one tab, with a _pos string whose getter and setter keep the
 * underscore in their names.
 */
package com.veldato.maiduidui.http.params;

public class ListContentListParam {
    /**
     * All fields start null or 0, and callers set the tab, the page bounds and _pos separately.
     */
    private String _pos;
    private int rows;
    private int startRow;
    private String tabUuid;

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getTabUuid() {
        return tabUuid;
    }

    public String get_pos() {
        return _pos;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }

    public void set_pos(String _pos) {
        this._pos = _pos;
    }
}
