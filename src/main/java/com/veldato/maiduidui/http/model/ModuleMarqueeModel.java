/*
 * Holds one entry of a scrolling text list: its display text, a route URL, and a redirect type and
 * value, each read and written through a plain getter and setter.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.common.hk.TransformHKParam;

/**
 * 首页模块-轮播信息model
 */

public class ModuleMarqueeModel {
    @TransformHKParam
    private String title;// 轮播文字
    /**
     * With Gson, the JSON key routeUrl fills this field and mddUrl is also accepted when reading;
     * when written out, the key is routeUrl.
     */
    @SerializedName(alternate = {"mddUrl"}, value = "routeUrl")
    private String mddUrl;
    private int redirectType;
    private String redirectValue;

    public String getMddUrl() {
        return mddUrl;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public String getTitle() {
        return title;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
