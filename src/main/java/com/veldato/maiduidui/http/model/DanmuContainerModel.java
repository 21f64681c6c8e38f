/*
 * Holds a batch of danmu entries together with an int times value, and reports the batch size
 * without a null check.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

import java.util.List;

public class DanmuContainerModel {
    private List<DanmuModel> barrageList;
    private int times;

    /**
     * Returns 0 for a null list as well as an empty one. getBarrageList can still return null, so
     * callers that iterate must check it themselves.
     */
    public int getBarrageListSize() {
        if (barrageList == null)
            return 0;
        return barrageList.size();
    }

    public List<DanmuModel> getBarrageList() {
        return barrageList;
    }

    public int getTimes() {
        return times;
    }

    public void setBarrageList(List<DanmuModel> barrageList) {
        this.barrageList = barrageList;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
