/*
 * Requests a member's posts by memberUuid, with a page of rows entries from startRow; both paging
 * fields are primitive ints, so they default to 0 rather than null.
 */
package com.veldato.maiduidui.http.params;

public class MemberPostParam {
    private String memberUuid;
    private int rows;
    private int startRow;
    public String getMemberUuid() {
        return memberUuid;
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

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }


}
