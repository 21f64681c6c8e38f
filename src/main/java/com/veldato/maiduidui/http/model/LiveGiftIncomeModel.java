/*
 * Holds gift earnings: a per-gift list of LiveGiftStateModel entries plus total and current
 * earnings as long values. The setter stores the list reference it is given and the getter returns
 * that same reference, so changes through either side are shared.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class LiveGiftIncomeModel {

    private List<LiveGiftStateModel> giftList;//礼物收益
    private long totalEarnings;//总收益
    private long currentEarnings;//当前收益


    public long getCurrentEarnings() {
        return currentEarnings;
    }

    public List<LiveGiftStateModel> getGiftList() {
        return giftList;
    }

    public long getTotalEarnings() {
        return totalEarnings;
    }

    public void setCurrentEarnings(long currentEarnings) {
        this.currentEarnings = currentEarnings;
    }

    public void setGiftList(List<LiveGiftStateModel> giftList) {
        this.giftList = giftList;
    }

    public void setTotalEarnings(long totalEarnings) {
        this.totalEarnings = totalEarnings;
    }
}
