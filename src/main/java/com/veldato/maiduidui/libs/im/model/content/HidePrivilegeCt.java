/*
 * Holds a privilege's three 0/1 hide flags and the hidden member's profile.
 */
package com.veldato.maiduidui.libs.im.model.content;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HidePrivilegeCt {
    //进入隐身，0-否，1-是
    private int isEnterHide;
    //聊天隐身，0-否，1-是
    private int isChatHide;
    //榜单隐身，0-否，1-是
    private int isRankHide;
    private MemberBaseInfo hideMemberInfo;

    /**
     * Lazily creates and keeps a placeholder carrying the fallback nickname, so this never returns
     * null and later calls see the same object.
     */
    public MemberBaseInfo getHideMemberInfo() {
        if (hideMemberInfo == null) {
            hideMemberInfo = new MemberBaseInfo();
            hideMemberInfo.setNickName("神秘人");
        }
        return hideMemberInfo;
    }
}
