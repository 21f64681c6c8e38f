/*
 * Serializable entry of a star top list: the member's LiveMemberInfoBean, noble info, a
 * hide-privilege content object and the star value, all with plain accessors.
 */
package com.veldato.maiduidui.http.model.live;

import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import java.io.Serializable;

public class LiveStarTopListBean implements Serializable {

    private HidePrivilegeCt hidePrivilege;
    /**
     * Unlike LiveAnchorInfoBean there is no getNickName shortcut; reading the name goes through
     * getMemberBaseInfo, which can return null.
     */
    private LiveMemberInfoBean memberBaseInfo;
    private NobleInfoCt nobleInfo;
    /**
     * An int star value, while LiveStatInfoBean keeps its star value as a long.
     */
    private int starValue;

    public HidePrivilegeCt getHidePrivilege() {
        return hidePrivilege;
    }

    public LiveMemberInfoBean getMemberBaseInfo() {
        return memberBaseInfo;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    public int getStarValue() {
        return starValue;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilege) {
        this.hidePrivilege = hidePrivilege;
    }

    public void setMemberBaseInfo(LiveMemberInfoBean memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }
}
