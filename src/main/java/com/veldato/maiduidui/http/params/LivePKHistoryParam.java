/*
 * Carries a member uuid plus a paging window of rows entries starting at startRow; all three
 * fields stay null until set.
 */
package com.veldato.maiduidui.http.params;

public class LivePKHistoryParam {
    private String memberUuid;
    /**
     * Boxed Integer, so an unset value stays null rather than 0.
     */
    private Integer rows;
    private Integer startRow;

    public String getMemberUuid() {
        return memberUuid;
    }

    public Integer getRows() {
        return rows;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }
}
