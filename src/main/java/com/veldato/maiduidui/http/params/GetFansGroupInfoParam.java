/*
 * Query for fan club info keyed by one fan club id string; the no-argument constructor leaves the
 * id null for a later setFanClubUuid.
 */
package com.veldato.maiduidui.http.params;

/**
 * 查询粉丝团信息
 */
public class GetFansGroupInfoParam extends BaseLiveParam {

    /**
     * 粉丝团id
     */
    private String fanClubUuid;

    public GetFansGroupInfoParam() {
    }

    public GetFansGroupInfoParam(String fanClubUuid) {
        this.fanClubUuid = fanClubUuid;
    }

    public String getFanClubUuid() {
        return fanClubUuid;
    }

    public void setFanClubUuid(String fanClubUuid) {
        this.fanClubUuid = fanClubUuid;
    }
}
