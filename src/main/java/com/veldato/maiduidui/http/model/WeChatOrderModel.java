/*
 * Holds the payment order returned for an app payment. It has the order uuid, the signed parameter
 * set (appid, partnerid, prepayid, package, noncestr, timestamp, sign), and two continuous monthly
 * subscription fields, preEntrustWebId and contractCode. Two transient fields, goodsUuid and
 * isPaySuccess, are local state that callers set rather than values read from the response. Every
 * other member is plain get/set storage.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

public class WeChatOrderModel {
    private String orderUuid;
    /**
     * Transient, so Java serialization and a default-configured Gson skip it. It has to be filled
     * through its setter.
     */
    private transient String goodsUuid;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a reserved word in Java, so Gson's SerializedName maps that JSON key onto the
     * field packAge.
     */
    @SerializedName("package")
    private String packAge;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * Starts false and stays false until setPaySuccess(true) is called. Like goodsUuid, it is not
     * taken from JSON under default Gson rules.
     */
    private transient boolean isPaySuccess = false; //事先赋值，支付成功后调整

    //连续包月
    private String preEntrustWebId;
    /**
     * A long that stays 0 when the response carries no contract code.
     */
    private long contractCode;

    public String getAppid() {
        return appid;
    }

    public long getContractCode() {
        return contractCode;
    }

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getPackAge() {
        return packAge;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPreEntrustWebId() {
        return preEntrustWebId;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setContractCode(long contractCode) {
        this.contractCode = contractCode;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPackAge(String packAge) {
        this.packAge = packAge;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    public void setPreEntrustWebId(String preEntrustWebId) {
        this.preEntrustWebId = preEntrustWebId;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Includes every field except isPaySuccess. contractCode is printed inside quotes even though
     * it is a number.
     */
    @Override
    public String toString() {
        return "WeChatOrderModel{" +
                "orderUuid='" + orderUuid + '\'' +
                ", goodsUuid='" + goodsUuid + '\'' +
                ", appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packAge='" + packAge + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", preEntrustWebId='" + preEntrustWebId + '\'' +
                ", contractCode='" + contractCode + '\'' +
                '}';
    }
}
