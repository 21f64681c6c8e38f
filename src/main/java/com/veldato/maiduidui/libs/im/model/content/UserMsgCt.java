/*
 * Carries the sender-side details attached to a user message: identity through MemberBaseInfo,
 * role and level numbers, and optional effect, medal, noble and hide-privilege objects. Besides
 * plain accessors, a few convenience getters read through a nested object and return null or false
 * when that object is absent, so callers need no null check of their own. Any field may stay
 * unset, and nothing here validates values or ties one field to another.
 */
package com.veldato.maiduidui.libs.im.model.content;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

/**
 * A mutable bean with no constructor logic, so all state arrives through the setters. Every
 * reference field starts as null and every number starts at zero.
 */
public class UserMsgCt extends BaseMsgCt {

    private ChatEffectCt chatEffect;
    /**
     * The explicit null is the same as the default for a reference field. Because toString wraps
     * this value in quotes, an unset id prints as 'null'.
     */
    private String debugSessionId = null;
    private EffectInfoCt effectInfo;
    private HidePrivilegeCt hidePrivilege;
    private int isFans;
    /**
     * isFans, isManager and isSuperManager are stored as raw ints. This class gives no meaning to
     * their values and never turns them into booleans.
     */
    private int isManager;
    private int isSuperManager;
    private int medalLevel;
    private MedalSubCt medalSub;
    private MemberBaseInfo memberBaseInfo;
    private MountEffectCt mountEffect;
    private NobleInfoCt nobleInfo;
    private int operatorType;
    private int pkValue;
    /**
     * Being transient, this value is left out of standard Java serialization and comes back as 0
     * after deserialization. Only setRecMsgTime gives it any other value.
     */
    private transient long recMsgTime;
    private int starValue;
    private int userType;

    /**
     * Returns null both when no mount effect is attached and when the attached effect has no uuid,
     * so callers cannot tell the two cases apart.
     */
    public String getMountEffectUuid() {
        MountEffectCt mountEffectCt = this.mountEffect;
        if (mountEffectCt == null) {
            return null;
        }
        return mountEffectCt.getUuid();
    }

    /**
     * Reads the nickname from memberBaseInfo. Null means either that no member info was set or
     * that the member info holds no nickname.
     */
    public String getNickName() {
        MemberBaseInfo memberBaseInfo = this.memberBaseInfo;
        if (memberBaseInfo != null) {
            return memberBaseInfo.getNickName();
        }
        return null;
    }

    /**
     * The user's uuid lives in memberBaseInfo under the name memberUuid. This getter returns it,
     * or null when memberBaseInfo is unset.
     */
    public String getUserUuid() {
        MemberBaseInfo memberBaseInfo = this.memberBaseInfo;
        if (memberBaseInfo != null) {
            return memberBaseInfo.getMemberUuid();
        }
        return null;
    }

    /**
     * Only an exact 1 from getIsEnterHide counts as hidden. For example, 1 gives true, while 0, 2
     * or a missing hidePrivilege all give false.
     */
    public boolean isHideEnter() {
        HidePrivilegeCt hidePrivilegeCt = this.hidePrivilege;
        return hidePrivilegeCt == null ? false : hidePrivilegeCt.getIsEnterHide() == 1;
    }

    /**
     * Uses the same rule as isHideEnter, but reads getIsRankHide. PKRanking.isHideRank applies the
     * identical check to its own hidePrivilege.
     */
    public boolean isRankHide() {
        HidePrivilegeCt hidePrivilegeCt = this.hidePrivilege;
        return hidePrivilegeCt == null ? false : hidePrivilegeCt.getIsRankHide() == 1;
    }

    public ChatEffectCt getChatEffect() {
        return this.chatEffect;
    }

    public String getDebugSessionId() {
        return this.debugSessionId;
    }

    public EffectInfoCt getEffectInfo() {
        return this.effectInfo;
    }

    public HidePrivilegeCt getHidePrivilege() {
        return this.hidePrivilege;
    }

    public int getIsFans() {
        return this.isFans;
    }

    public int getIsManager() {
        return this.isManager;
    }

    public int getIsSuperManager() {
        return this.isSuperManager;
    }

    public int getMedalLevel() {
        return this.medalLevel;
    }

    public MedalSubCt getMedalSub() {
        return this.medalSub;
    }

    public MemberBaseInfo getMemberBaseInfo() {
        return this.memberBaseInfo;
    }

    public MountEffectCt getMountEffect() {
        return this.mountEffect;
    }

    public NobleInfoCt getNobleInfo() {
        return this.nobleInfo;
    }

    public int getOperatorType() {
        return this.operatorType;
    }

    public int getPkValue() {
        return this.pkValue;
    }

    /**
     * Returns 0 unless setRecMsgTime was called on this instance, since the field is transient and
     * is not restored through Java serialization.
     */
    public long getRecMsgTime() {
        return this.recMsgTime;
    }

    public int getStarValue() {
        return this.starValue;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setChatEffect(ChatEffectCt chatEffectCt) {
        this.chatEffect = chatEffectCt;
    }

    public void setDebugSessionId(String debugSessionId) {
        this.debugSessionId = debugSessionId;
    }

    public void setEffectInfo(EffectInfoCt effectInfoCt) {
        this.effectInfo = effectInfoCt;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilegeCt) {
        this.hidePrivilege = hidePrivilegeCt;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setIsSuperManager(int isSuperManager) {
        this.isSuperManager = isSuperManager;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalSub(MedalSubCt medalSubCt) {
        this.medalSub = medalSubCt;
    }

    public void setMemberBaseInfo(MemberBaseInfo memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setMountEffect(MountEffectCt mountEffectCt) {
        this.mountEffect = mountEffectCt;
    }

    public void setNobleInfo(NobleInfoCt nobleInfoCt) {
        this.nobleInfo = nobleInfoCt;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setPkValue(int pkValue) {
        this.pkValue = pkValue;
    }

    public void setRecMsgTime(long recMsgTime) {
        this.recMsgTime = recMsgTime;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Lists most fields for logging, including the transient recMsgTime. debugSessionId is printed
     * in quotes. chatEffect and mountEffect do not appear in the output.
     */
    public String toString() {
        return "UserMsgCt{memberBaseInfo=" + this.memberBaseInfo + ", userType=" + this.userType + ", isFans=" + this.isFans + ", starValue=" + this.starValue + ", medalLevel=" + this.medalLevel + ", isManager=" + this.isManager + ", isSuperManager=" + this.isSuperManager + ", pkValue=" + this.pkValue + ", hidePrivilege=" + this.hidePrivilege + ", nobleInfo=" + this.nobleInfo + ", effectInfo=" + this.effectInfo + ", medalSub=" + this.medalSub + ", recMsgTime=" + this.recMsgTime + ", debugSessionId='" + this.debugSessionId + '\'' + ", operatorType=" + this.operatorType + '}';
    }
}
