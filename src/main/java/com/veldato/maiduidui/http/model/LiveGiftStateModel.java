/*
 * Holds one gift record: a gift name and small effect image, a nickName, a count, price and settle
 * values, and a creation time. createTime stays a string and is not parsed here. The count and
 * values are longs, unlike the int priceValue in LiveGiftModel, so moving a value from here into
 * that model needs a narrowing cast.
 */
package com.veldato.maiduidui.http.model;

public class LiveGiftStateModel {

    private String createTime;
    private String effectsSmallImage;
    private String name;
    private String nickName;
    /**
     * Defaults to 0 when never set. No range check is made on it.
     */
    private long num;
    private long priceValue;
    private long settleValue;

    public String getCreateTime() {
        return createTime;
    }

    public String getEffectsSmallImage() {
        return effectsSmallImage;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public long getNum() {
        return num;
    }

    public long getPriceValue() {
        return priceValue;
    }

    public long getSettleValue() {
        return settleValue;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEffectsSmallImage(String effectsSmallImage) {
        this.effectsSmallImage = effectsSmallImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setPriceValue(long priceValue) {
        this.priceValue = priceValue;
    }

    public void setSettleValue(long settleValue) {
        this.settleValue = settleValue;
    }
}
