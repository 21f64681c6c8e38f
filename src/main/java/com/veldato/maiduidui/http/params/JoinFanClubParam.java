/*
 * Fan club join request. fanClubUuid is a boxed Integer, so it stays null until it is set.
 */
package com.veldato.maiduidui.http.params;

public class JoinFanClubParam extends BaseParam {
    private Integer fanClubUuid;

    public Integer getFanClubUuid() {
        return this.fanClubUuid;
    }

    public void setFanClubUuid(Integer fanClubUuid) {
        this.fanClubUuid = fanClubUuid;
    }
}
