/*
 * Describes one video entry inside a banner theme: image addresses, counts, placement positions
 * and a subscription state. That state lives in two fields, the isSub flag and the subDate
 * timestamp in milliseconds. isOldSubscribe works out from subDate whether that moment has passed,
 * and createSubTest fills subDate and scheduleText from the current clock and the name.
 * VodBannerThemeModel keeps these items in its vodList and flips isSub through setIsSub when a
 * subscription changes.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

public class VodBannerThemeItem {
    private String banner;
    private int blockUuid;
    private String cornerImage;
    private String coverImage;
    @TransformHKParam
    private String description;
    private String downImage;
    private String introVideoUrl;
    private int isFreeLimit;
    /**
     * Read by both isSub() and getIsSub() and written by both setSub and setIsSub. All four
     * accessors touch this one field, so the two naming styles always agree.
     */
    private boolean isSub;
    private int isVipSaction;
    /**
     * Both positions are plain ints that default to 0. Nothing in this class checks them against
     * any list size.
     */
    private int itemPosition;
    private int moduleItemPosition;
    private String moduleUuid;
    @TransformHKParam
    private String name;
    private int redirectType;
    private String scheduleText;
    private int skinUuid;
    private long subDate;
    private int topNewNum;
    private int totalNum;
    private int updateNum;
    private String vodDownImage;
    private String vodSideImage;
    private int vodType;
    private String vodUuid;

    /**
     * Sets subDate to 300000 ms (five minutes) after the current wall-clock time, and sets
     * scheduleText to the name with a fixed suffix. If name is still null, the text starts with
     * "null". Because subDate now lies in the future, isOldSubscribe stays false until those five
     * minutes pass.
     */
    public void createSubTest() {
        this.subDate = System.currentTimeMillis() + 300000;
        this.scheduleText = this.name + "_日历测试";
    }

    /**
     * Treats a subDate of 0 as unset, so an item never given a date is not old. Any nonzero value
     * earlier than now counts as old: subDate 1000 is old, while a date one minute ahead is not.
     * The comparison uses the live clock, so the same object can change from false to true over
     * time.
     */
    public boolean isOldSubscribe() {
        long subDate = this.subDate;
        return subDate != 0 && subDate < System.currentTimeMillis();
    }

    public boolean isSub() {
        return this.isSub;
    }

    public String getVodUuid() {
        return this.vodUuid;
    }

    public String getName() {
        return this.name;
    }

    public long getSubDate() {
        return this.subDate;
    }

    public void setSubDate(long subDate) {
        this.subDate = subDate;
    }

    public String getScheduleText() {
        return this.scheduleText;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public int getTopNewNum() {
        return this.topNewNum;
    }

    public int getUpdateNum() {
        return this.updateNum;
    }

    /**
     * Has the same effect as setIsSub.
     */
    public void setSub(boolean isSub) {
        this.isSub = isSub;
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }

    public void setBlockUuid(int blockUuid) {
        this.blockUuid = blockUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public int getIsVipSaction() {
        return this.isVipSaction;
    }

    public int getIsFreeLimit() {
        return this.isFreeLimit;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public int getRedirectType() {
        return this.redirectType;
    }

    public int getModuleItemPosition() {
        return this.moduleItemPosition;
    }

    public int getItemPosition() {
        return this.itemPosition;
    }

    public int getBlockUuid() {
        return this.blockUuid;
    }

    public String getModuleUuid() {
        return this.moduleUuid;
    }

    public int getSkinUuid() {
        return this.skinUuid;
    }

    public boolean getIsSub() {
        return this.isSub;
    }

    public String getVodSideImage() {
        return this.vodSideImage;
    }

    public String getVodDownImage() {
        return this.vodDownImage;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public String getBanner() {
        return this.banner;
    }

    public String getDownImage() {
        return this.downImage;
    }

    public String getCornerImage() {
        return this.cornerImage;
    }

    public String getIntroVideoUrl() {
        return this.introVideoUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public int getVodType() {
        return this.vodType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setIsVipSaction(int isVipSaction) {
        this.isVipSaction = isVipSaction;
    }

    public void setIsFreeLimit(int isFreeLimit) {
        this.isFreeLimit = isFreeLimit;
    }

    public void setSkinUuid(int skinUuid) {
        this.skinUuid = skinUuid;
    }

    public void setVodSideImage(String vodSideImage) {
        this.vodSideImage = vodSideImage;
    }

    public void setVodDownImage(String vodDownImage) {
        this.vodDownImage = vodDownImage;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }

    public void setScheduleText(String scheduleText) {
        this.scheduleText = scheduleText;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setIntroVideoUrl(String introVideoUrl) {
        this.introVideoUrl = introVideoUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setTopNewNum(int topNewNum) {
        this.topNewNum = topNewNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
