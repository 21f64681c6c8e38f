/*
 * Groups three gift-related lists for a live session. Two of the getters replace a null list with
 * a new empty ArrayList and store it, so callers can iterate or add without null checks, while the
 * even-send list getter returns its field as is and can yield null.
 */
package com.veldato.maiduidui.http.model;

import java.util.ArrayList;
import java.util.List;

public class GiftSettingModel {
    private List<LiveGiftEvenSend> liveGiftEvenSendList;
    private List<LiveGiftInfo> liveGiftInfoList;
    private List<LiveHeartImage> liveHeartImageList;

    public List<LiveGiftInfo> getLiveGiftInfoList() {
        // The new list is kept in the field, so later calls return the same instance and items a
        // caller adds to it persist.
        if (this.liveGiftInfoList == null) {
            liveGiftInfoList = new ArrayList<>();
        }
        return this.liveGiftInfoList;
    }

    public List<LiveHeartImage> getLiveHeartImageList() {
        if (this.liveHeartImageList == null) {
            this.liveHeartImageList = new ArrayList<>();
        }
        return this.liveHeartImageList;
    }

    public List<LiveGiftEvenSend> getLiveGiftEvenSendList() {
        return this.liveGiftEvenSendList;
    }

    public void setLiveGiftEvenSendList(List<LiveGiftEvenSend> liveGiftEvenSendList) {
        this.liveGiftEvenSendList = liveGiftEvenSendList;
    }

    public void setLiveGiftInfoList(List<LiveGiftInfo> liveGiftInfoList) {
        this.liveGiftInfoList = liveGiftInfoList;
    }

    public void setLiveHeartImageList(List<LiveHeartImage> liveHeartImageList) {
        this.liveHeartImageList = liveHeartImageList;
    }
}
