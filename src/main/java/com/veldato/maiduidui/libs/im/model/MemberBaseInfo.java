/*
 * Carries the basic details of a room member: UUID, nickname, avatar URL, two manager flags, a
 * medal sub-object and a pk value. It has no logic beyond getters and setters. The three-argument
 * constructor fills only the identity fields. The flags and pkValue then stay at 0 and medalSub
 * stays null, so callers that need those values must set them afterwards.
 */
package com.veldato.maiduidui.libs.im.model;

import com.veldato.maiduidui.libs.im.model.content.MedalSubCt;

public class MemberBaseInfo {
    /**
     * 头像图片地址
     */
    private String headimgurl;

    /**
     * 是否房间管理员
     */
    private int isManager;

    /**
     * 是否超级管理员
     */
    private int isSuperManager;

    /**
     * 勋章信息
     */
    private MedalSubCt medalSub;

    /**
     * 用户UUID
     */
    private String memberUuid;

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * pk对战活动的值
     */
    private long pkValue;

    /**
     * The no-argument constructor leaves every field at its default, so the object can be filled
     * field by field through the setters.
     */
    public MemberBaseInfo() {

    }

    /**
     * Sets only the UUID, nickname and avatar URL; the manager flags, medal and pkValue keep their
     * defaults.
     */
    public MemberBaseInfo(String memberUuid, String nickName, String headimgurl) {
        this.memberUuid = memberUuid;
        this.nickName = nickName;
        this.headimgurl = headimgurl;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getIsSuperManager() {
        return isSuperManager;
    }

    public MedalSubCt getMedalSub() {
        return medalSub;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public long getPkValue() {
        return pkValue;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setIsSuperManager(int isSuperManager) {
        this.isSuperManager = isSuperManager;
    }

    public void setMedalSub(MedalSubCt medalSub) {
        this.medalSub = medalSub;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPkValue(long pkValue) {
        this.pkValue = pkValue;
    }
}
