/*
 * Holds a member id with the paging fields startRow and rows, all filled by setters. With no
 * constructor, the ints start at 0 and memberUuid at null.
 */
package com.veldato.maiduidui.http.params;

public class FollowMemberListParam {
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
