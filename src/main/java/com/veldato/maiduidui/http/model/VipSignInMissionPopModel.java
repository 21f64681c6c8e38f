/*
 * Holds a sign-in popup: an image url, a redirect type code and value, a route url, and an int
 * supportClose code, with plain accessors that do no checks.
 */
package com.veldato.maiduidui.http.model;

/**
 * 签到弹窗
 */
public class VipSignInMissionPopModel {
    private String imgUrl;
    private int redirectType;
    private String redirectValue;
    /**
     * An int code rather than a boolean; this class does not limit it to 0 or 1.
     */
    private int supportClose;
    private String routeUrl;

    public String getImgUrl() {
        return imgUrl;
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

    public int getSupportClose() {
        return supportClose;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setSupportClose(int supportClose) {
        this.supportClose = supportClose;
    }
}
