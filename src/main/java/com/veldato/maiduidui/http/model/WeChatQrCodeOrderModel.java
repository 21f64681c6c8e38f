/*
 * Holds the payment order returned for a QR code payment. It has the same signed parameter set as
 * the app order model, plus codeContent, filled from the response's codeUrl key, and contractCode
 * for continuous monthly subscription; it has no preEntrustWebId. goodsUuid and isPaySuccess are
 * transient local state that callers set through setters. Every other member is plain get/set
 * storage.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

public class WeChatQrCodeOrderModel {
    private String orderUuid;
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
     * The JSON key is codeUrl while the Java name is codeContent. Renaming either side breaks the
     * mapping.
     */
    @SerializedName("codeUrl")
    private String codeContent;
    /**
     * Starts false, and callers flip it through setPaySuccess. Because it is transient, a
     * default-configured Gson neither reads it from JSON nor writes it to JSON.
     */
    private transient boolean isPaySuccess = false; //事先赋值，支付成功后调整

    //连续包月
    private long contractCode;

    public String getAppid() {
        return appid;
    }

    public String getCodeContent() {
        return codeContent;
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

    public void setCodeContent(String codeContent) {
        this.codeContent = codeContent;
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
     * Prints every field except isPaySuccess, with contractCode quoted like the strings.
     */
    @Override
    public String toString() {
        return "WeChatQrCodeOrderModel{" +
                "orderUuid='" + orderUuid + '\'' +
                ", goodsUuid='" + goodsUuid + '\'' +
                ", appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packAge='" + packAge + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", codeContent='" + codeContent + '\'' +
                ", contractCode='" + contractCode + '\'' +
                '}';
    }
}
