/*
 * Carries a pay subscription's effective end time, both as a display string and as a long
 * timestamp, plus the list of VipSubscribeInfoItemModel entries. There are accessors only: the
 * list is null and the timestamp 0 until set. The string and the timestamp are stored
 * independently, so nothing keeps them consistent.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class GetPaySubscribeInfoModel {

    private String effectEndTime;
    private long effectEndTimestamp;
    private List<VipSubscribeInfoItemModel> subscribeList;

    public String getEffectEndTime() {
        return effectEndTime;
    }

    public long getEffectEndTimestamp() {
        return effectEndTimestamp;
    }

    public List<VipSubscribeInfoItemModel> getSubscribeList() {
        return subscribeList;
    }

    public void setEffectEndTime(String effectEndTime) {
        this.effectEndTime = effectEndTime;
    }

    public void setEffectEndTimestamp(long effectEndTimestamp) {
        this.effectEndTimestamp = effectEndTimestamp;
    }

    public void setSubscribeList(List<VipSubscribeInfoItemModel> subscribeList) {
        this.subscribeList = subscribeList;
    }
}
