/*
 * Holds a member's id, nickname, avatar URL and scrolling notice text, and adds getNickNameLimit
 * to shorten the nickname for display; toString prints all four fields for logging.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;

public class LastMemberInfo {

    private String uuid;
    private String nickName; //昵称
    private String headimgurl; //头像
    @TransformHKParam
    private String scrollContent; //滚动公告

    /**
     * Never returns null: null or empty gives a single space; more than four characters keeps the
     * first four plus "...", so "abcdefg" becomes "abcd..."; four or fewer, such as "abcd", come
     * back unchanged.
     */
    public String getNickNameLimit() {
        if (TextUtils.isEmpty(nickName)) {
            return " ";
        }
        if (nickName.length() > 4) {
            return nickName.substring(0, 4) + "...";
        }
        return nickName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getScrollContent() {
        return scrollContent;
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

    public void setScrollContent(String scrollContent) {
        this.scrollContent = scrollContent;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "LastMemberInfo{" +
                "uuid='" + uuid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", scrollContent='" + scrollContent + '\'' +
                '}';
    }
}
