/*
 * Holds an order for a QR-code payment: three serialized strings, with orderPrice kept as text and
 * never parsed, plus two transient local fields.
 */
package com.veldato.maiduidui.http.model;

public class AliQrCodeOrderModel {


    /**
     * transient, as is isPaySuccess below, so serializers that skip such fields neither write it
     * nor fill it.
     */
    private transient String goodsUuid;
    private String orderString;
    private String orderUuid;
    private String orderPrice;

    private transient boolean isPaySuccess = false;


    public String getGoodsUuid() {
        return goodsUuid;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderString() {
        return orderString;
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

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    @Override
    public String toString() {
        // Covers four fields and leaves out isPaySuccess.
        return "AliOrderModel{" +
                "orderUuid='" + orderUuid + '\'' +
                ", goodsUuid='" + goodsUuid + '\'' +
                ", orderString='" + orderString + '\'' +
                ", orderPrice='" + orderPrice + '\'' +
                '}';
    }
}
