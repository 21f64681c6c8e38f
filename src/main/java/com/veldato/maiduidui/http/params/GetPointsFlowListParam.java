/*
 * Paged points-flow query with a search type; no constructor sets anything, so every field is 0
 * until its setter runs.
 */
package com.veldato.maiduidui.http.params;

public class GetPointsFlowListParam extends BaseParam {
    /**
     * 1：全部
     2：获取
     3：消耗
     */
    private int searchType;
    /**
     * searchType's default of 0 lies outside its listed values 1 to 3, so set it before sending.
     */
    private int rows;
    private int startRow;

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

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
}
