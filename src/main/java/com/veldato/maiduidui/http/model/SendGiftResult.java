/*
 * Holds a boxed Integer balanceAmount and leftNum plus a LiveBlindBoxModel. Each can be null, and
 * unboxing a null Integer into an int throws NullPointerException.
 */
package com.veldato.maiduidui.http.model;

public class SendGiftResult {
    private Integer balanceAmount;
    private LiveBlindBoxModel bboxInfo;
    private Integer leftNum;

    public Integer getBalanceAmount() {
        return balanceAmount;
    }

    public LiveBlindBoxModel getBboxInfo() {
        return bboxInfo;
    }

    public Integer getLeftNum() {
        return leftNum;
    }

    public void setBalanceAmount(Integer balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setBboxInfo(LiveBlindBoxModel bboxInfo) {
        this.bboxInfo = bboxInfo;
    }

    public void setLeftNum(Integer leftNum) {
        this.leftNum = leftNum;
    }
}
