/*
 * Paging request for the caller's own collection list, where my is always true because no method
 * changes it.
 */
package com.veldato.maiduidui.http.params;

public class GetCollectionListParam {

    private boolean my = true;
    private int startRow;
    private int rows;

    public GetCollectionListParam(int startRow, int rows) {
        this.startRow = startRow;
        this.rows = rows;
    }
}
