/*
 * Describes a headline module entry: a title, name, numeric uuid and redirect data made of a type,
 * a value and a route URL.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.common.hk.TransformHKParam;

public class HeadLineModel {
    //模块标题
    @TransformHKParam
    private String title;
    private String name;
    /**
     * Primitive long, so a missing uuid reads as 0.
     */
    private long uuid;
    //跳转的类型
    private int redirectType;
    //主要跳转字段
    private String redirectValue;
    //跳转链接
    @SerializedName(value = "routeUrl", alternate = "mddUrl")
    private String mddUrl;

    /**
     * Returns the value Gson read from the routeUrl key, or from mddUrl when the JSON used that
     * alternate name; when serializing, Gson writes it as routeUrl.
     */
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

    public String getTitle() {
        return title;
    }

    public long getUuid() {
        return uuid;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

}
