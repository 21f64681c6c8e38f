/*
 * Describes one configurable entry: text, static and dynamic icon URLs, a redirect type and URL,
 * an mdd URL, int start and end times, a login flag and a type, all exposed through plain
 * accessors. Values are stored exactly as given. Nothing checks that startTime precedes endTime or
 * that the int flags hold particular values.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

public class UserConfigItemModel {

    /**
     * describe and name are the only fields annotated with TransformHKParam. The annotation sits
     * on the field, so a renamed or replacement field must carry it too to keep the same handling.
     */
    @TransformHKParam
    private String describe;
    private String dynamicIconUrl;
    /**
     * endTime and startTime are int, not long, and both default to 0 until they are set.
     */
    private int endTime;
    private String iconUrl;
    private int isLogin;
    private String mddUrl;
    @TransformHKParam
    private String name;
    private int redirectType;
    private String redirectUrl;
    private int startTime;
    private int type;
    private String uuid;

    public String getDescribe() {
        return describe;
    }

    public String getDynamicIconUrl() {
        return dynamicIconUrl;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsLogin() {
        return isLogin;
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

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDynamicIconUrl(String dynamicIconUrl) {
        this.dynamicIconUrl = dynamicIconUrl;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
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

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
