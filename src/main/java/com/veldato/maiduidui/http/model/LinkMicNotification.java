/*
 * Plain holder for a member's id, head image URL, nickname and anchor flag, with no logic beyond
 * accessors.
 */
package com.veldato.maiduidui.http.model;

public class LinkMicNotification {

    private String memberUuid;
    private String headimgurl;
    private String nickName;
    private boolean isAnchor;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    /**
     * The field is isAnchor, but its accessors are isAnchor and setAnchor, so the JavaBeans
     * property name is anchor.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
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
}
