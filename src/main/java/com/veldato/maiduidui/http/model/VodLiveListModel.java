/*
 * Carries a call-frequency number and a list of LiveNotifyItemModel entries, with plain accessors.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.videoplayer.bean.LiveNotifyItemModel;

import java.util.List;

public class VodLiveListModel {
    private int callFrequency;
    /**
     * Not initialised here, so getVodPlanLiveList returns null until it is set; check for null
     * before iterating.
     */
    private List<LiveNotifyItemModel> vodPlanLiveList;

    public int getCallFrequency() {
        return callFrequency;
    }

    public List<LiveNotifyItemModel> getVodPlanLiveList() {
        return vodPlanLiveList;
    }

    public void setCallFrequency(int callFrequency) {
        this.callFrequency = callFrequency;
    }

    public void setVodPlanLiveList(List<LiveNotifyItemModel> vodPlanLiveList) {
        this.vodPlanLiveList = vodPlanLiveList;
    }
}
