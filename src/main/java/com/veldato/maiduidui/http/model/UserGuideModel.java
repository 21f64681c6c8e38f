/*
 * Holds the fields for one guide item: numeric uuid and guidePlanUuid, a String moduleUuid,
 * display text, image and link strings, int codes for type, redirect type and countdown, an
 * end-time string and a User. Every member is a plain getter or setter with no checks, so null
 * strings and zero ints pass through unchanged. Three of the text fields carry @TransformHKParam,
 * which lets annotation-driven code single them out from the rest.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.model.User;

public class UserGuideModel {
    /**
     * Numeric id, unlike moduleUuid which is kept as a String, so the two cannot be compared
     * without a conversion.
     */
    private long uuid;
    private String moduleUuid;
    private long guidePlanUuid;
    private String name;
    @TransformHKParam
    private String bigTitle;
    @TransformHKParam
    private String smallTitle;
    private String iconUrl;
    @TransformHKParam
    private String buttonText;
    private String mddUrl;
    /**
     * 引导类型
     */
    private int type;
    /**
     * 点击跳转类型
     */
    private int redirectType;
    /**
     * 点击跳转的value
     */
    private String redirectValue;
    /**
     * Stored as an int code rather than a boolean; this class gives no meaning to its values.
     */
    private int showCountdown;
    /**
     * 活动截止时间
     */
    private String actEndTime;
    /**
     * The getter and setter hand over the same User reference, so changes made through either are
     * visible through the other.
     */
    private User memberInfo;

    /**
     * Returns the end time exactly as stored; no date parsing or validation happens in this class.
     */
    public String getActEndTime() {
        return actEndTime;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public long getGuidePlanUuid() {
        return guidePlanUuid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMddUrl() {
        return mddUrl;
    }

    public User getMemberInfo() {
        return memberInfo;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public String getName() {
        return name;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public int getShowCountdown() {
        return showCountdown;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public int getType() {
        return type;
    }

    public long getUuid() {
        return uuid;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setGuidePlanUuid(long guidePlanUuid) {
        this.guidePlanUuid = guidePlanUuid;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setMemberInfo(User memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setShowCountdown(int showCountdown) {
        this.showCountdown = showCountdown;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
