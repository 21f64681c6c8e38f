/*
 * Combines a member's base info, noble info and hide-privilege data with a sort index and an
 * enabled flag, and answers queries across them that tolerate missing parts.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

/**
 * 会员对象
 */
public class MemberProfile {
    public MemberBaseInfo memberInfo;
    public NobleInfoCt nobleInfo;
    public HidePrivilegeCt hidePrivilege;
    public int sortIndex;

    /**
     * transient excludes enabled from Gson and Java serialization, so it is never read from or
     * written to serialized data.
     */
    public transient boolean enabled = true;

    public String getNobleMedalUrl() {
        if (nobleInfo == null) return null;
        return nobleInfo.getNobleMedalUrl();
    }

    public String getHeadImageUrl() {
        // The head image comes from the hidden member info in the privilege data, not from
        // memberInfo; a missing privilege or missing hidden info gives null.
        if (hidePrivilege == null) return null;
        if (hidePrivilege.getHideMemberInfo() == null) return null;
        return hidePrivilege.getHideMemberInfo().getHeadimgurl();
    }

    public String getMemberUuid() {
        if (memberInfo != null) {
            return memberInfo.getMemberUuid();
        }
        return null;
    }

    /**
     * 是否隐身
     */
    public boolean isRankHidden() {
        if (hidePrivilege == null) return false;
        // Only a flag value of 1 counts as hidden; a missing privilege means not hidden.
        return hidePrivilege.getIsRankHide() == 1;
    }

    /**
     * 有无贵族等级
     */
    public boolean hasNoble() {
        if (nobleInfo == null) return false;
        // Any nonzero noble level counts, including negative values; no noble info means none.
        return nobleInfo.getNobleLevel() != 0;
    }


    public HidePrivilegeCt getHidePrivilege() {
        return hidePrivilege;
    }

    public MemberBaseInfo getMemberInfo() {
        return memberInfo;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilege) {
        this.hidePrivilege = hidePrivilege;
    }

    public void setMemberInfo(MemberBaseInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
