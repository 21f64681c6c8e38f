/*
 * Holds an order returned for payment: an order string and an order uuid. The goods uuid and pay
 * success flag are transient, so Gson and Java serialization skip them and they exist only in
 * client state.
 */
package com.veldato.maiduidui.http.model;

public class HuaweiOrderModel {

    /**
     * Starts false and changes only through setPaySuccess.
     */
    private transient boolean isPaySuccess = false;

    private String orderStr;

    private String orderUuid;


    private transient String goodsUuid;

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

}
