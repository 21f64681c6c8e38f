/*
 * Plain bean of a third-party account's ids, profile name, avatar URL, gender and login type, each
 * with a getter and setter. Being Serializable with only String and int fields, it serializes as a
 * whole with default Java serialization.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;

//第三方登录授权后拿到的用户信息，随 Intent 传给绑定手机号页面
public class ThirdUserInfo implements Serializable {
    private String uid;
    private String unionId;
    private String name;
    private String iconurl;
    private String gender;
    /**
     * Defaults to 0 when never set.
     */
    private int loginType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
