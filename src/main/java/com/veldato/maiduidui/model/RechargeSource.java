/*
 * Groups an integer balance, a countAtLeastRecharge value and a LiveGiftModel, each a plain
 * private field with a getter and setter and no checks.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.model.LiveGiftModel;

public class RechargeSource {
    /**
     * Both counts are whole ints defaulting to 0; nothing here compares balance with
     * countAtLeastRecharge or rejects negatives.
     */
    private int balance;
    private int countAtLeastRecharge;
    private LiveGiftModel liveGiftModel;

    public int getBalance() {
        return this.balance;
    }

    public int getCountAtLeastRecharge() {
        return this.countAtLeastRecharge;
    }

    public LiveGiftModel getLiveGiftModel() {
        return this.liveGiftModel;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCountAtLeastRecharge(int countAtLeastRecharge) {
        this.countAtLeastRecharge = countAtLeastRecharge;
    }

    public void setLiveGiftModel(LiveGiftModel liveGiftModel) {
        this.liveGiftModel = liveGiftModel;
    }
}
