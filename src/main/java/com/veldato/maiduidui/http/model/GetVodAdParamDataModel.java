/*
 * Carries ad parameters: source, play-up type, a SensorsData object, an ad id string, an int ad
 * uuid that starts at -1, and a list of pid strings. getUbixAdType is the only derived value,
 * mapping playUpType to 1 or 2. Every other field is returned as stored.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class GetVodAdParamDataModel{

    private int advertSource;
    private int playUpType;
    private SensorsData sensorsData;
    private String mddAdId;
    /**
     * Starts at -1 rather than 0, so a model never given a uuid reports -1.
     */
    private int mddAdUuid = -1;
    private List<String> adPidList;

    public List<String> getAdPidList() {
        return adPidList;
    }

    public int getAdvertSource() {
        return advertSource;
    }

    public String getMddAdId() {
        return mddAdId;
    }

    public int getMddAdUuid() {
        return mddAdUuid;
    }

    public int getPlayUpType() {
        return playUpType;
    }

    public SensorsData getSensorsData() {
        return sensorsData;
    }

    /**
     * Returns 1 only when playUpType is 1. Every other value, including the default 0, maps to 2.
     */
    public int getUbixAdType(){
        return playUpType == 1 ? 1 : 2;
    }

    public void setAdPidList(List<String> adPidList) {
        this.adPidList = adPidList;
    }

    public void setAdvertSource(int advertSource) {
        this.advertSource = advertSource;
    }

    public void setMddAdId(String mddAdId) {
        this.mddAdId = mddAdId;
    }

    public void setMddAdUuid(int mddAdUuid) {
        this.mddAdUuid = mddAdUuid;
    }

    public void setPlayUpType(int playUpType) {
        this.playUpType = playUpType;
    }

    public void setSensorsData(SensorsData sensorsData) {
        this.sensorsData = sensorsData;
    }
}
