/*
 * Carries an order's orderUuid, tn and txnTime, plus two transient fields that keep local state on
 * the same object.
 */
package com.veldato.maiduidui.http.model;

public class UnionPayOrderModel {

    private String orderUuid;
    private String tn;
    private String txnTime;

    /**
     * Marked transient, so serialization that honours the modifier skips both fields. They start
     * as false and null and change only through their setters.
     */
    private transient boolean isPaySuccess = false;
    private transient String goodsUuid;

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getTn() {
        return tn;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPaySuccess(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

}
