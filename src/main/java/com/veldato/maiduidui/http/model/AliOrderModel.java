/*
 * Holds an order for a payment request. Four strings are plain values kept through accessors, and
 * goodsUuid and isPaySuccess are transient fields set locally.
 */
package com.veldato.maiduidui.http.model;

public class AliOrderModel {

    private String externalAgreementNo;

    /**
     * transient keeps this field out of Java serialization and out of any serializer that skips
     * transient fields. Such a serializer omits it on write and leaves it null on read.
     */
    private transient String goodsUuid;
    private String orderString;
    private String pageSignString;
    private String orderUuid;

    /**
     * Also transient. It starts false and changes only through setPaySuccess.
     */
    private transient boolean isPaySuccess = false;

    public String getExternalAgreementNo() {
        return externalAgreementNo;
    }

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public String getOrderString() {
        return orderString;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getPageSignString() {
        return pageSignString;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setExternalAgreementNo(String externalAgreementNo) {
        this.externalAgreementNo = externalAgreementNo;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPageSignString(String pageSignString) {
        this.pageSignString = pageSignString;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    @Override
    public String toString() {
        // Lists all six fields, the transient ones included.
        return "AliOrderModel{" +
                "orderUuid='" + orderUuid + '\'' +
                ", goodsUuid='" + goodsUuid + '\'' +
                ", orderString='" + orderString + '\'' +
                ", pageSignString='" + pageSignString + '\'' +
                ", externalAgreementNo='" + externalAgreementNo + '\'' +
                ", isPaySuccess=" + isPaySuccess +
                '}';
    }
}
