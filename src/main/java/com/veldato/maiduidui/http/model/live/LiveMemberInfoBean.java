/*
 * Serializable member identity of head image URL, uuid and nickname; LiveAnchorInfoBean and
 * LiveStarTopListBean embed it as memberBaseInfo, and LiveAnchorInfoBean.getNickName reads
 * nickName from it.
 */
package com.veldato.maiduidui.http.model.live;

import java.io.Serializable;

public class LiveMemberInfoBean implements Serializable {

    private String headimgurl;
    private String memberUuid;
    private String nickName;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getNickName() {
        return nickName;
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
