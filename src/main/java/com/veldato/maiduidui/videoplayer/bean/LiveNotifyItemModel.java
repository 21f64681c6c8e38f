/*
 * Plain holder for one live notification entry: avatar URL, member uuid, nickname, plan uuid,
 * title and a numeric uuid. Only getMemberUuid alters its result; the other accessors pass fields
 * straight through.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.text.TextUtils;

public class LiveNotifyItemModel {
    private String headimgurl;
    private String memberUuid;
    private String nickName;
    private String planUuid;
    private String title;      // 直播title
    /**
     * Unlike the other identifiers this uuid is an int, and it reads 0 until set.
     */
    private int uuid;

    public String getMemberUuid() {
        // A null or empty memberUuid is returned as an empty string, so callers never get null
        // from this getter.
        if (TextUtils.isEmpty(memberUuid)){
            return "";
        }
        return memberUuid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlanUuid() {
        return planUuid;
    }

    public String getTitle() {
        return title;
    }

    public int getUuid() {
        return uuid;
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

    public void setPlanUuid(String planUuid) {
        this.planUuid = planUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
