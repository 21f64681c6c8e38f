/*
 * Holds the details of a fan club: its id, member count, join flag, intimacy values, name, balance
 * and remarks. All values are ints or strings with no conversion or defaults.
 */
package com.veldato.maiduidui.http.model;

public class GetFansGroupInfoResultModel {
    //粉丝团uuid
    private int fanClubUuid;
    // 粉丝数量
    private int fanCount;
    //我是否加入粉丝团
    private int isJoin;
    //上个自然月主播亲密值总和
    private int monthIntimateValueSum;
    //我的亲密值
    private int myIntimateValue;
    //粉丝团名称
    private String name;
    //粉丝团余额
    private int price;
    //粉丝团备注
    private String remarks;

    /**
     * The club uuid is an int here, while the other models store uuids as Strings.
     */
    public int getFanClubUuid() {
        return fanClubUuid;
    }

    public int getFanCount() {
        return fanCount;
    }

    /**
     * The join flag is returned as the raw int, and this class has no boolean helper for it.
     */
    public int getIsJoin() {
        return isJoin;
    }

    public int getMonthIntimateValueSum() {
        return monthIntimateValueSum;
    }

    public int getMyIntimateValue() {
        return myIntimateValue;
    }

    public String getName() {
        return name;
    }

    /**
     * The balance is kept as an int named price, so whole units are all it can hold.
     */
    public int getPrice() {
        return price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setFanClubUuid(int fanClubUuid) {
        this.fanClubUuid = fanClubUuid;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public void setMonthIntimateValueSum(int monthIntimateValueSum) {
        this.monthIntimateValueSum = monthIntimateValueSum;
    }

    public void setMyIntimateValue(int myIntimateValue) {
        this.myIntimateValue = myIntimateValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
