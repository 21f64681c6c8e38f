package com.veldato.maiduidui.http.model;

/**
 * 订单支付状态查询结果。orderStatus 为 1 表示已支付。
 */
public class CheckOrderModel {

    private int orderStatus;
    private String orderDesc;

    /**
     * Not sent by the server: the pay manager sets it to the channel that was checked.
     */
    private transient int payType;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
