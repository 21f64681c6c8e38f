/*
 * Serializable holder for one member's head pendant: a member uuid, a description and an image
 * URL. Each is exposed through a plain getter and setter with no checks, so any of them may be
 * null.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;

public class HeadPendantModel implements Serializable {

    //会员uuid
    private String memberUuid;

    //描述
    private String describe;

    //图片地址
    private String imgUrl;

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
