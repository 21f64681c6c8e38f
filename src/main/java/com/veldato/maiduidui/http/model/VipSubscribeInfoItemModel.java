/*
 * Holds the renewal details of a membership subscription as plain fields with getters and setters.
 * Two readers derive values instead of returning a field: getNextGoodsResult turns the next
 * package's count and unit code into a display string, and getPayType reads the pay type through
 * the nested PayChannelModel. Nothing is checked on set, so every field keeps its Java default
 * (null or 0) until a setter or a deserializer fills it.
 */
package com.veldato.maiduidui.http.model;

public class VipSubscribeInfoItemModel {
    private String closeUrl;
    private String curGoodsOriginalPrice;
    private String endTime;
    private long endTimestamp;
    private String nextActivityUuid;
    private String nextGoodsName;
    /**
     * Read together with nextGoodsUnitType; getNextGoodsResult formats the pair into one string.
     */
    private long nextGoodsNum;
    private String nextGoodsPrice;
    /*下次会员类型: 0 天 1 月*/
    private int nextGoodsUnitType;
    private String nextGoodsUuid;
    private PayChannelModel payChannel;
    private String renewRewardDescribe;
    private String renewRewardName;

    /**
     * Appends a unit suffix chosen by nextGoodsUnitType. With nextGoodsNum 7 and type 0 it returns
     * "7天", and with 3 and type 1 it returns "3个月".
     */
    public String getNextGoodsResult() {
        if (nextGoodsUnitType == 0) {
            return nextGoodsNum + "天";
        } else if (nextGoodsUnitType == 1) {
            return nextGoodsNum + "个月";
        }
        // Any other type code falls through to here, so 3 with type 5 gives the bare "3". The
        // empty-string concatenation only turns the long into its decimal text.
        return "" + nextGoodsNum;
    }

    /**
     * Gives -1 instead of throwing when payChannel is null. Otherwise it forwards whatever
     * PayChannelModel.getPayType returns.
     */
    public int getPayType() {
        return payChannel != null ? payChannel.getPayType() : -1;
    }

    public String getCloseUrl() {
        return closeUrl;
    }

    public String getCurGoodsOriginalPrice() {
        return curGoodsOriginalPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getNextActivityUuid() {
        return nextActivityUuid;
    }

    public String getNextGoodsName() {
        return nextGoodsName;
    }

    public long getNextGoodsNum() {
        return nextGoodsNum;
    }

    public String getNextGoodsPrice() {
        return nextGoodsPrice;
    }

    public int getNextGoodsUnitType() {
        return nextGoodsUnitType;
    }

    public String getNextGoodsUuid() {
        return nextGoodsUuid;
    }

    public PayChannelModel getPayChannel() {
        return payChannel;
    }

    public String getRenewRewardDescribe() {
        return renewRewardDescribe;
    }

    public String getRenewRewardName() {
        return renewRewardName;
    }

    public void setCloseUrl(String closeUrl) {
        this.closeUrl = closeUrl;
    }

    public void setCurGoodsOriginalPrice(String curGoodsOriginalPrice) {
        this.curGoodsOriginalPrice = curGoodsOriginalPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setNextActivityUuid(String nextActivityUuid) {
        this.nextActivityUuid = nextActivityUuid;
    }

    public void setNextGoodsName(String nextGoodsName) {
        this.nextGoodsName = nextGoodsName;
    }

    public void setNextGoodsNum(long nextGoodsNum) {
        this.nextGoodsNum = nextGoodsNum;
    }

    public void setNextGoodsPrice(String nextGoodsPrice) {
        this.nextGoodsPrice = nextGoodsPrice;
    }

    public void setNextGoodsUnitType(int nextGoodsUnitType) {
        this.nextGoodsUnitType = nextGoodsUnitType;
    }

    public void setNextGoodsUuid(String nextGoodsUuid) {
        this.nextGoodsUuid = nextGoodsUuid;
    }

    public void setPayChannel(PayChannelModel payChannel) {
        this.payChannel = payChannel;
    }

    public void setRenewRewardDescribe(String renewRewardDescribe) {
        this.renewRewardDescribe = renewRewardDescribe;
    }

    public void setRenewRewardName(String renewRewardName) {
        this.renewRewardName = renewRewardName;
    }
}
