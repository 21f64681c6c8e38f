package com.veldato.maiduidui.libs.im.model.linkmic;

import com.veldato.maiduidui.libs.im.model.MedalInfo;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;

/**
 * One entry in a side's PK contribution ranking. It pairs a member's base info with the pkValue,
 * VIP level, medal and hide privilege, and it offers null-safe shortcuts for the uuid and the
 * rank-hide flag.
 */
public class PKRanking {
    private HidePrivilegeCt hidePrivilege;
    private MedalInfo medalInfo;
    private MemberBaseInfo memberBaseInfo;
    private int pkValue;
    private int vipLevel;

    /**
     * Builds an entry with only the uuid, avatar and pkValue set. The nickname, medal and VIP
     * level stay unset, and hidePrivilege stays null, so isHideRank returns false for it.
     */
    public static PKRanking createTestBean(String memberUuid, String headPic, int pkValue) {
        PKRanking pkRanking = new PKRanking();
        MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
        memberBaseInfo.setMemberUuid(memberUuid);
        memberBaseInfo.setHeadimgurl(headPic);
        pkRanking.setMemberBaseInfo(memberBaseInfo);
        pkRanking.setPkValue(pkValue);
        return pkRanking;
    }

    /**
     * Returns null when memberBaseInfo is unset, so a ranking made without member info never fails
     * here.
     */
    public String getMemberUuid() {
        MemberBaseInfo memberBaseInfo = this.memberBaseInfo;
        if (memberBaseInfo == null) {
            return null;
        }
        return memberBaseInfo.getMemberUuid();
    }

    /**
     * True only when hidePrivilege exists and getIsRankHide returns exactly 1. Any other value
     * gives false.
     */
    public boolean isHideRank() {
        HidePrivilegeCt hidePrivilegeCt = this.hidePrivilege;
        return hidePrivilegeCt == null ? false : hidePrivilegeCt.getIsRankHide() == 1;
    }

    public HidePrivilegeCt getHidePrivilege() {
        return this.hidePrivilege;
    }

    public MedalInfo getMedalInfo() {
        return this.medalInfo;
    }

    public MemberBaseInfo getMemberBaseInfo() {
        return this.memberBaseInfo;
    }

    public int getPkValue() {
        return this.pkValue;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilegeCt) {
        this.hidePrivilege = hidePrivilegeCt;
    }

    public void setMedalInfo(MedalInfo medalInfo) {
        this.medalInfo = medalInfo;
    }

    public void setMemberBaseInfo(MemberBaseInfo memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setPkValue(int pkValue) {
        this.pkValue = pkValue;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
