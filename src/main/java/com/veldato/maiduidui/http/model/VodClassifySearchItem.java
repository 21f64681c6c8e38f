/*
 * Holds one result of a video category search as fields filled through setters. Flags such as
 * isHot, isTop and isVip are kept as plain ints rather than booleans. Only getImageV2 adds logic:
 * it picks one displayable image address from three candidates in a fixed order of preference.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

public class VodClassifySearchItem {
    private int commentNum;
    private String cornerImage;
    private String coverImage;
    private String downImage;
    /**
     * These int flags default to 0 when never set, and no method here interprets their values.
     */
    private int isHot;
    private int isSelected;
    private int isTimeLimit;
    private int isTop;
    private int isVip;
    private String name;
    private int seq;
    private String serviceNumName;
    private String sideImage;
    private int topNewNum;
    private int totalNum;
    private int updateNum;
    private String uuid;
    private int vodPlayNum;
    private int vodType;

    public String getSideImage() {
        return this.sideImage;
    }

    public String getCornerImage() {
        return this.cornerImage;
    }

    public int getIsTimeLimit() {
        return this.isTimeLimit;
    }

    public int getSeq() {
        return this.seq;
    }

    public int getIsSelected() {
        return this.isSelected;
    }

    public String getUuid() {
        return this.uuid;
    }

    public int getVodType() {
        return this.vodType;
    }

    public int getIsTop() {
        return this.isTop;
    }

    public String getName() {
        return this.name;
    }

    public String getServiceNumName() {
        return this.serviceNumName;
    }

    public int getIsVip() {
        return this.isVip;
    }

    public int getVodPlayNum() {
        return this.vodPlayNum;
    }

    public int getCommentNum() {
        return this.commentNum;
    }

    public String getDownImage() {
        return this.downImage;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public int getIsHot() {
        return this.isHot;
    }

    /**
     * Tries coverImage, then downImage, then sideImage, and takes the first that is neither null
     * nor zero-length; cornerImage is never considered. If all three are missing it returns "" and
     * never null. For example, coverImage "" with downImage "d.png" gives "d.png" even when
     * sideImage is also set. A value made only of spaces counts as present and is returned.
     */
    public String getImageV2() {
        return !TextUtils.isEmpty(this.coverImage) ? this.coverImage : !TextUtils.isEmpty(this.downImage) ? this.downImage : !TextUtils.isEmpty(this.sideImage) ? this.sideImage : "";
    }

    public int getUpdateNum() {
        return this.updateNum;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public int getTopNewNum() {
        return this.topNewNum;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSideImage(String sideImage) {
        this.sideImage = sideImage;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTopNewNum(int topNewNum) {
        this.topNewNum = topNewNum;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setServiceNumName(String serviceNumName) {
        this.serviceNumName = serviceNumName;
    }

    public void setIsTimeLimit(int isTimeLimit) {
        this.isTimeLimit = isTimeLimit;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public void setVodPlayNum(int vodPlayNum) {
        this.vodPlayNum = vodPlayNum;
    }
}
