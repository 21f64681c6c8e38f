/*
 * Paging request for the block list of the anchor in one live room, with anchor uuid, start row
 * and row count supplied by the single constructor and each replaceable by a setter.
 */
package com.veldato.maiduidui.http.params;

public class GetLiveAnchorBlockListParam extends BaseParam {

    private String liveMemberUuid; // 直播间中的主播uuid
    private int startRow;
    private int rows;

    public GetLiveAnchorBlockListParam(String liveMemberUuid, int startRow, int rows) {
        this.liveMemberUuid = liveMemberUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    public String getLiveMemberUuid() {
        return liveMemberUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setLiveMemberUuid(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
