/*
 * Holds one follower's contribution, grade, avatar, nickname and serviceId, and exposes them
 * through plain accessors.
 */
package com.veldato.maiduidui.http.model;

public class GetAnchorFollowerModel {
    //粉丝的贡献值
    private int contribution;
    //粉丝等级
    private int grade;
    //粉丝的头像URL,
    private String headimgurl;
    //粉丝的昵称,
    private String nickName;
    //粉丝的uuid, 点击粉丝的头像跳到他的个人页
    private String serviceId;

    public int getContribution() {
        return contribution;
    }

    public int getGrade() {
        return grade;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getServiceId() {
        // A field that was never set stays null and is returned as it is, so callers that use it
        // for navigation need a null check.
        return serviceId;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
