/*
 * Model of one recommended item with display text, link, button settings and subscription state.
 * The link is read from JSON under either "routeUrl" or "mddUrl". Subscription state sits in three
 * fields. subDate is a timestamp that isOldSubscribe compares to the clock in milliseconds. isSub
 * is set by updateVodSubscribe when its video id matches sourceUuid. subscribeStatus is changed
 * only by its setter. createSubTest fills subDate and scheduleText locally rather than from the
 * server.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.common.hk.TransformHKParam;

public class SingleRecommendModel{

    private long uuid;
    /**
     * Gson reads this from "routeUrl" or "mddUrl" and writes it as "routeUrl".
     */
    @SerializedName(value = "routeUrl", alternate = "mddUrl")
    private String mddUrl;
    private String name;
    private String bannerUrl;
    private String iconUrl;
    @TransformHKParam
    private String explainText;
    private String scheduleText; // 日程相关
    private String sourceUrl;
    private String sourceUuid;
    @TransformHKParam
    private String buttonText;//按钮文案
    private String buttonColor;//按钮颜色
    /**
     * Compared against System.currentTimeMillis by isOldSubscribe; 0 means no subscription time.
     */
    private long subDate; // 订阅时间
    private int redirectType; //重定向方式 weex h5 flutter
    private int bannerType; // 非0在点播详情中不发请求，点播点者数实时加1
    private int buttonResponse; //按钮响应事件 跳转详情,订阅
    private int subscribeStatus;
    private boolean isSub;
    private String redirectValue;

    //自建人工日历
    public void createSubTest(){
        // Sets subDate 300000 ms (5*60*1000) past now and appends a fixed suffix to name; a null
        // name gives text starting with "null". About five minutes later, isOldSubscribe turns
        // true.
        subDate = System.currentTimeMillis()+5*60*1000;
        scheduleText = name+"_日历测试";
    }

    //更新是否订阅，1 订阅，其他 未订阅
    public boolean updateVodSubscribe(String vodUuid,int vodIsSub){
        // Returns false without any change when buttonResponse is 1. Otherwise, if sourceUuid
        // equals vodUuid (two nulls count as equal under TextUtils.equals), it sets isSub and
        // returns true. For example, vodIsSub 2 on a match clears isSub and still returns true.
        // Any other id leaves isSub unchanged and returns false.
        if (buttonResponse==1){
            return false;
        }
        boolean isUpdated = false;
        if (TextUtils.equals(sourceUuid,vodUuid)){
            isUpdated = true;
            //本地预定逻辑
            if (vodIsSub == 1){
                isSub = true;
            } else {
                isSub = false;
            }
        }
        return isUpdated;
    }

    /**
     * False for an unset subDate of 0 and for a time not yet reached; true once the stored time is
     * strictly in the past.
     */
    public boolean isOldSubscribe(){
        return subDate != 0 && subDate < System.currentTimeMillis();
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public int getButtonResponse() {
        return buttonResponse;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getExplainText() {
        return explainText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean getIsSub() {
        return isSub;
    }

    public String getMddUrl() {
        return mddUrl;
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

    public String getScheduleText() {
        return scheduleText;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSourceUuid() {
        return sourceUuid;
    }

    public long getSubDate() {
        return subDate;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public long getUuid() {
        return uuid;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonResponse(int buttonResponse) {
        this.buttonResponse = buttonResponse;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsSub(boolean sub) {
        isSub = sub;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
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

    public void setScheduleText(String scheduleText) {
        this.scheduleText = scheduleText;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSourceUuid(String sourceUuid) {
        this.sourceUuid = sourceUuid;
    }

    public void setSubDate(long subDate) {
        this.subDate = subDate;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
