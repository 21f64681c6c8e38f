/*
 * Holds one star entry: name, head image url, starUuid and serviceUuid, a role name and an int
 * starType, with plain accessors that do no checks.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

/**
 * 演员数据
 */
public class VideoStarModel {

    @TransformHKParam
    private String name;
    private String headimgurl;
    private String starUuid;
    private String serviceUuid;
    @TransformHKParam
    private String roleName;
    /**
     * An int code whose values are not interpreted in this class.
     */
    private int starType;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getName() {
        return name;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public int getStarType() {
        return starType;
    }

    public String getStarUuid() {
        return starUuid;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setStarType(int starType) {
        this.starType = starType;
    }

    public void setStarUuid(String starUuid) {
        this.starUuid = starUuid;
    }
}
