/*
 * Paging request for a fan club's intimacy ranking, using boxed fields so each stays null until
 * its setter runs.
 */
package com.veldato.maiduidui.http.params;

/**
 * 获得亲密度排行榜
 */
public class GetIntimateRankingListParam extends BaseParam {

    /**
     * 粉丝团id
     */
    private Long fanClubUuid;

    /**
     * 开始索引
     */
    private Integer startRow;

    /**
     * 每页条数
     */
    private Integer rows;

    public Long getFanClubUuid() {
        return fanClubUuid;
    }

    public Integer getRows() {
        return rows;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public void setFanClubUuid(Long fanClubUuid) {
        this.fanClubUuid = fanClubUuid;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    @Override
    public String toString() {
        // Unset boxed fields print as null, e.g. after only setRows(20) this gives
        // GetIntimateRankingListParam{fanClubUuid=null, startRow=null, rows=20}.
        return "GetIntimateRankingListParam{" +
                "fanClubUuid=" + fanClubUuid +
                ", startRow=" + startRow +
                ", rows=" + rows +
                '}';
    }
}
