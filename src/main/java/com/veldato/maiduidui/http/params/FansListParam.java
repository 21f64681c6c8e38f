/*
 * Holds a member id and the paging pair startRow and rows on top of BaseParam, with pageIndex
 * beside them as a transient field.
 */
package com.veldato.maiduidui.http.params;

public class FansListParam extends BaseParam {
    private String memberUuid;
    /**
     * Transient, so Java serialization and JSON serializers that honour the modifier skip it while
     * memberUuid, rows and startRow are kept. Nothing in this class derives startRow from it or
     * the other way round.
     */
    private transient int pageIndex;

    private int rows;
    private int startRow;

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
