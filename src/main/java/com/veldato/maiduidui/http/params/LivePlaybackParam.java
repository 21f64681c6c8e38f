/*
 * Holds a playback uuid and an optional member uuid with a rows/startRow paging window; the
 * no-argument constructor leaves every field null, and the other sets only uuid.
 */
package com.veldato.maiduidui.http.params;

public class LivePlaybackParam {
    private String memberUuid;
    /**
     * Boxed, so an unset page size stays null instead of 0.
     */
    private Integer rows;
    private Integer startRow;
    private String uuid;

    public LivePlaybackParam() {
    }

    public LivePlaybackParam(String uuid) {
        this.uuid = uuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public Integer getRows() {
        return rows;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public String getUuid() {
        return uuid;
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
