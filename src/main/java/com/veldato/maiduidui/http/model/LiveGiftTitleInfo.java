/*
 * Holds six strings: title, describe and information, plus a member's memberUuid, nickName and
 * headimgurl. Each is stored and returned unchanged with no checks. memberUuid is a string here,
 * while the gift and package ids in this package are ints, so matching them needs a conversion.
 */
package com.veldato.maiduidui.http.model;

public class LiveGiftTitleInfo {

    private String describe;
    private String headimgurl;
    private String information;
    private String memberUuid;
    private String nickName;
    private String title;

    public String getDescribe() {
        return this.describe;
    }

    public String getHeadimgurl() {
        return this.headimgurl;
    }

    public String getInformation() {
        return this.information;
    }

    public String getMemberUuid() {
        return this.memberUuid;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
