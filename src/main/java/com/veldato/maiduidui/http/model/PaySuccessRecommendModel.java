/*
 * Holds one recommended item from a payment-success response: its type, name, order, VIP flag, id
 * and three image URLs. getImageV2 picks the first of those images that is non-empty.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

public class PaySuccessRecommendModel {
    private int vodType;
    private String coverImage;
    private String downImage;
    private String sideImage;
    private int isVip;
    private String name;
    private int seq;
    private String uuid;

    /**
     * Checks cover, then down, then side image and takes the first non-empty one. It returns ""
     * rather than null when all three are null or empty. Example: cover "", down null and side
     * "a.png" give "a.png".
     */
    public String getImageV2() {
        if (!TextUtils.isEmpty(coverImage)) {
            return coverImage;
        }
        if (!TextUtils.isEmpty(downImage)) {
            return downImage;
        }
        return !TextUtils.isEmpty(sideImage) ? sideImage : "";
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDownImage() {
        return downImage;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getName() {
        return name;
    }

    public int getSeq() {
        return seq;
    }

    public String getSideImage() {
        return sideImage;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVodType() {
        return vodType;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSideImage(String sideImage) {
        this.sideImage = sideImage;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}
