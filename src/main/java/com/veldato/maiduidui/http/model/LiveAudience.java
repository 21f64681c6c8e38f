/*
 * Holds one viewer entry of a live room's audience: identity, moderation flags, follow state,
 * timestamps and display extras such as medal, noble and hide-privilege data. resetPermission
 * refreshes the moderation flags in one step from a permission-check result. Entries are ordered
 * by compareTo, which reads the current PK info from the LivePKController singleton on every call.
 * A list sorted while one PK pairing is active can therefore sort differently after that PK state
 * changes.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

public class LiveAudience implements Comparable<LiveAudience> {
    private MemberBaseInfo memberBaseInfo;
    private int isBlock;//1被关小黑屋0没有
    private int isManager;//1超管 0普通管理员
    /**
     * Starts at -1 rather than 0, so an entry whose managerType was never set can be told apart
     * from one set to either listed value.
     */
    private int managerType = -1;//1：普通用户 2：机器人
    private int isKickOut;//是否被踢
    private int isForbid;//是否被禁言
    private int followType;//跟随状态: 1-游客,2-粉丝,3-乘客
    /**
     * Only decides order between two entries whose followType is 2; for every other type compareTo
     * falls back to startTime.
     */
    private long followTime;//跟随开始时间
    private long startTime;//进入直播间的时间

    private MedalInfo medalInfo;//勋章信息
    private NobleInfoCt nobleInfo;//贵族等级
    private HidePrivilegeCt hidePrivilege;//隐藏特权
    private String authInfo;
    private int vipLevel;
    private int starValue;//累计星值

    /**
     * Creates and keeps an empty MemberBaseInfo on the first call when none was set, so this
     * getter never returns null and the null check on it in isPKMember always passes.
     */
    public MemberBaseInfo getMemberBaseInfo() {
        if (memberBaseInfo == null) memberBaseInfo = new MemberBaseInfo();
        return memberBaseInfo;
    }

    /**
     * Copies only the four moderation flags; managerType and all other fields keep their values,
     * and a null model leaves the entry untouched.
     */
    public void resetPermission(CheckLiveUserPermissionModel permissionModel) {
        if (permissionModel == null) return;
        setIsManager(permissionModel.getIsManager());
        setIsBlock(permissionModel.getIsBlock());
        setIsForbid(permissionModel.getIsForbid());
        setIsKickOut(permissionModel.getIsKickOut());
    }

    /**
     * Returning -1 puts this entry before the argument. Entries that tie on every compared field
     * are reported equal.
     */
    @Override
    public int compareTo(LiveAudience audience) {
        // A null argument sorts after this entry.
        if (audience == null) return -1;

        // An invited or sponsoring PK member goes before an entry that is not one, whatever the
        // other fields hold. Every part of the PK info must be present for this to
        // apply.
        PKInfo pkInfo = LivePKController.getInstance().getPKInfo();
        boolean otherIsPK = isPKMember(pkInfo, audience);
        if (otherIsPK != isPKMember(pkInfo, this)) return otherIsPK ? 1 : -1;

        // A higher followType comes first, so an entry of type 3 sorts before one of type 2, and 2
        // before 1.
        if (followType > audience.followType) return -1;
        if (followType < audience.followType) return 1;
        // Reached only when both followTypes are equal, so both are 2 here and the later
        // followTime comes first: with 500 here and 300 in the argument, Long.compare(300, 500)
        // gives -1 and this entry goes first.
        if (followType == 2) {
            return Long.compare(audience.followTime, followTime);
        }
        // For any other equal followType the later startTime comes first, by the same reversed
        // comparison.
        return Long.compare(audience.startTime, startTime);
    }

    /**
     * True only when the PK info and both its invited and sponsor members exist and the entry's
     * member uuid equals either member's uuid. If any piece is missing, every entry yields false,
     * the PK step ties and order falls to the follow fields.
     */
    private static boolean isPKMember(PKInfo pkInfo, LiveAudience a) {
        return pkInfo != null && pkInfo.getInvitedMember() != null && pkInfo.getSponsorMember() != null && a.getMemberBaseInfo() != null && a.getMemberBaseInfo().getMemberUuid() != null && (a.getMemberBaseInfo().getMemberUuid().equals(pkInfo.getInvitedMember().getMemberUuid()) || a.getMemberBaseInfo().getMemberUuid().equals(pkInfo.getSponsorMember().getMemberUuid()));
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public long getFollowTime() {
        return followTime;
    }

    public int getFollowType() {
        return followType;
    }

    public HidePrivilegeCt getHidePrivilege() {
        return hidePrivilege;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public int getIsForbid() {
        return isForbid;
    }

    public int getIsKickOut() {
        return isKickOut;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getManagerType() {
        return managerType;
    }

    public MedalInfo getMedalInfo() {
        return medalInfo;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    public int getStarValue() {
        return starValue;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilege) {
        this.hidePrivilege = hidePrivilege;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public void setIsForbid(int isForbid) {
        this.isForbid = isForbid;
    }

    public void setIsKickOut(int isKickOut) {
        this.isKickOut = isKickOut;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setManagerType(int managerType) {
        this.managerType = managerType;
    }

    public void setMedalInfo(MedalInfo medalInfo) {
        this.medalInfo = medalInfo;
    }

    public void setMemberBaseInfo(MemberBaseInfo memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Inner, non-static class, so each MedalInfo instance belongs to an enclosing LiveAudience
     * instance.
     */
    public class MedalInfo {
        private int medalLevel;//勋章等级
        private String medalName;//勋章名称

        public int getMedalLevel() {
            return medalLevel;
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalLevel(int medalLevel) {
            this.medalLevel = medalLevel;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }
    }
}
