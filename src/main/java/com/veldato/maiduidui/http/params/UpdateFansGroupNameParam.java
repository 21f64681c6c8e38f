/*
 * Pairs a fan club id with a new name. The id is a primitive long, so it is 0, not null, until
 * set.
 */
package com.veldato.maiduidui.http.params;

public class UpdateFansGroupNameParam extends BaseParam {
    private long fanClubUuid;
    private String name;

    public long getFanClubUuid() {
        return this.fanClubUuid;
    }

    public String getName() {
        return this.name;
    }

    public void setFanClubUuid(long fanClubUuid) {
        this.fanClubUuid = fanClubUuid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
