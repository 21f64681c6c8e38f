/*
 * Plain bean for one member, holding a head image link, nickname, star value and uuid, with no
 * logic beyond getters and setters; ChatMsgEntity keeps a list of these, and starValue stays 0
 * until set.
 */
package com.veldato.maiduidui.libs.im.entity;

public class MemberInfoSet {

    private String headimgurl;
    private String nickName;
    private int starValue;
    private String uuid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStarValue() {
        return starValue;
    }

    public String getUuid() {
        return uuid;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
