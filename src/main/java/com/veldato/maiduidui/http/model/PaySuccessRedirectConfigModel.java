/*
 * Holds the redirect setup used after a successful payment: which of three redirect types to use,
 * its value or route URL, a pop-up image, an auto-skip time and a close switch. The three
 * constants give the allowed values of redirectType. The class only stores the values and acts on
 * none of them.
 */
package com.veldato.maiduidui.http.model;

public class PaySuccessRedirectConfigModel {

    //跳转类型，0配置跳转支付成功页面，1跳转提示并刷新当前页面，2跳转配置弹框并刷新前一页
    public static final int PAY_SUCCESS_PAGE = 0;
    public static final int TOAST_AND_REFRESH = 1;
    public static final int CUSTOM_DIALOG = 2;

    private int uuid;
    private String popImg;
    private int autoSkipTime;
    /**
     * Expected to hold one of the three constants above; nothing in this class limits it, so any
     * int is stored and returned unchanged.
     */
    private int redirectType;
    private String redirectValue;
    private int setType;
    /**
     * Stored as an int rather than a boolean, and this class gives its values no meaning.
     */
    private int closeSwitch;
    private String routeUrl;

    public int getAutoSkipTime() {
        return autoSkipTime;
    }

    public int getCloseSwitch() {
        return closeSwitch;
    }

    public String getPopImg() {
        return popImg;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public int getSetType() {
        return setType;
    }

    public int getUuid() {
        return uuid;
    }

    public void setAutoSkipTime(int autoSkipTime) {
        this.autoSkipTime = autoSkipTime;
    }

    public void setCloseSwitch(int closeSwitch) {
        this.closeSwitch = closeSwitch;
    }

    public void setPopImg(String popImg) {
        this.popImg = popImg;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

}
