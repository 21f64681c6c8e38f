/*
 * Names one medal sub-item by medalSubUuid on top of BaseParam; the constructor sets it and the
 * setter can replace it.
 */
package com.veldato.maiduidui.http.params;

public class MedalWearParam extends BaseParam {
    private String medalSubUuid;

    public MedalWearParam(String medalSubUuid) {
        this.medalSubUuid = medalSubUuid;
    }

    public String getMedalSubUuid() {
        return medalSubUuid;
    }

    public void setMedalSubUuid(String medalSubUuid) {
        this.medalSubUuid = medalSubUuid;
    }
}
