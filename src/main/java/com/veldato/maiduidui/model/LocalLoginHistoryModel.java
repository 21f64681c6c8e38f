/*
 * Records one local login history entry: separate identifier fields for each sign-in route
 * (wechatUnionId, wechatOpenId, qqOpenId, phone, douyinOpenId), an int loginType, and a display
 * icon URL and name. Each field is read and written through a plain accessor, and none is required
 * or checked.
 */
package com.veldato.maiduidui.model;

/**
 * 本地登录历史model
 */
public class LocalLoginHistoryModel {

    /**
     * All string fields default to null. Nothing here requires any one of them to be set or ties
     * them to loginType.
     */
    private String wechatUnionId;
    private String wechatOpenId;
    private String qqOpenId;
    private String phone; // 电话号
    private String douyinOpenId;
    /**
     * loginType is an int and defaults to 0 until setLoginType runs.
     */
    private int loginType;

    private String iconurl;
    private String name;


    public String getDouyinOpenId() {
        return douyinOpenId;
    }

    public String getIconurl() {
        return iconurl;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setDouyinOpenId(String douyinOpenId) {
        this.douyinOpenId = douyinOpenId;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }
}
