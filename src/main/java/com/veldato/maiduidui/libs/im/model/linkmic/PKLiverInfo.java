/*
 * Describes one side of a PK: the liver's uuid, nickname, avatar and accumulated pkValue. It can
 * also convert that identity into a MemberBaseInfo for code that expects one.
 */
package com.veldato.maiduidui.libs.im.model.linkmic;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;

public class PKLiverInfo {
    private String headimgurl;
    private String memberUuid;
    private String nickName;
    /**
     * Stored as a long, unlike the int pkValue in PKRanking. PKInfo.getWinner compares these
     * values directly.
     */
    private long pkValue;

    /**
     * Builds a new MemberBaseInfo on every call, copying only the avatar, uuid and nickname.
     * pkValue is not carried over, and changing the returned object does not change this one.
     */
    public MemberBaseInfo getMemberBaseInfo() {
        MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
        memberBaseInfo.setHeadimgurl(this.headimgurl);
        memberBaseInfo.setMemberUuid(this.memberUuid);
        memberBaseInfo.setNickName(this.nickName);
        return memberBaseInfo;
    }

    public String getHeadimgurl() {
        return this.headimgurl;
    }

    public String getMemberUuid() {
        return this.memberUuid;
    }

    public String getNickName() {
        return this.nickName;
    }

    public long getPkValue() {
        return this.pkValue;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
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

    public String toString() {
        return "PKLiverInfo{memberUuid='" + this.memberUuid + '\'' + ", nickName='" + this.nickName + '\'' + ", headimgurl='" + this.headimgurl + '\'' + ", pkValue=" + this.pkValue + '}';
    }
}
