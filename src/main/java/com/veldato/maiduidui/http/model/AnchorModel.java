/*
 * Profile and settlement data for one anchor, read and written through plain accessors with no
 * checks.
 */
package com.veldato.maiduidui.http.model;

public class AnchorModel {
    private int certifyStatus;
    /**
     * fanClubId and totalSettleValue are long, so values beyond the int range fit without
     * overflow.
     */
    private long fanClubId;
    private String headImgUrl;
    private String nickName;
    private long totalSettleValue;
    /**
     * The explicit 0 equals the int default, so an unset level also reads as 0.
     */
    private int vipLevel = 0;

    public int getCertifyStatus() {
        return certifyStatus;
    }

    public long getFanClubId() {
        return fanClubId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public long getTotalSettleValue() {
        return totalSettleValue;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setCertifyStatus(int certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setFanClubId(long fanClubId) {
        this.fanClubId = fanClubId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTotalSettleValue(long totalSettleValue) {
        this.totalSettleValue = totalSettleValue;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
