/*
 * Holds the data for a live-room user card as separate parts: live info, profile, medal, noble
 * info, fan info, hide privilege, card effect, extended member info and a KOL tag list. Each part
 * is set and read through its own plain accessor, and no part depends on another or on the order
 * of calls. The one derived value is the interest-tag array. getTagData reads memberInfoExtent,
 * whose getTags splits a comma-separated string, and both layers return null rather than an empty
 * array.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.FansLevelInfoCt;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;
import com.veldato.maiduidui.libs.im.model.content.MedalSubCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import java.util.List;

public class GetLiveUserInfoModel {

    //直播间间信息
    private MemberBaseInfo userLiveInfo;
    //成员基础信息
    private MemberProfileBean memberProfile;
    //用户灯牌信息
    private MedalSubCt liveMedalSub;
    //贵族信息
    private NobleInfoCt nobleInfo;
    //用户粉丝信息
    private FansLevelInfoCt fanInfo;
    //隐身特权信息
    private HidePrivilegeCt hidePrivilege;
    //卡片特效信息
    private CardEffectBean cardEffect;
    //会员拓展信息
    private MemberInfoExtentBean memberInfoExtent;

    /**
     * Null until setKolTagList is called, since the field has no initializer.
     */
    private List<KOLTag> kolTagList;

    /**
     * Returns the interest tags from memberInfoExtent, or null if that bean is absent, its string
     * is empty, or splitting leaves no elements. Callers need to check for null only, never for a
     * zero-length array. Example: "a,b" gives ["a","b"].
     */
    public String[] getTagData (){
        if (memberInfoExtent == null){
            return null;
        }
        String[] tags = memberInfoExtent.getTags();
        // The length check catches a string of only commas, such as ",,". String.split turns it
        // into an empty array because trailing empty strings are dropped, so this method returns
        // null for it.
        if (tags == null || tags.length == 0){
            return null;
        }
        return tags;
    }

    public CardEffectBean getCardEffect() {
        return cardEffect;
    }

    public FansLevelInfoCt getFanInfo() {
        return fanInfo;
    }

    public HidePrivilegeCt getHidePrivilege() {
        return hidePrivilege;
    }

    public List<KOLTag> getKolTagList() {
        return kolTagList;
    }

    public MedalSubCt getLiveMedalSub() {
        return liveMedalSub;
    }

    public MemberInfoExtentBean getMemberInfoExtent() {
        return memberInfoExtent;
    }

    public MemberProfileBean getMemberProfile() {
        return memberProfile;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    public MemberBaseInfo getUserLiveInfo() {
        return userLiveInfo;
    }

    public void setCardEffect(CardEffectBean cardEffect) {
        this.cardEffect = cardEffect;
    }

    public void setFanInfo(FansLevelInfoCt fanInfo) {
        this.fanInfo = fanInfo;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilege) {
        this.hidePrivilege = hidePrivilege;
    }

    public void setKolTagList(List<KOLTag> kolTagList) {
        this.kolTagList = kolTagList;
    }

    public void setLiveMedalSub(MedalSubCt liveMedalSub) {
        this.liveMedalSub = liveMedalSub;
    }

    public void setMemberInfoExtent(MemberInfoExtentBean memberInfoExtent) {
        this.memberInfoExtent = memberInfoExtent;
    }

    public void setMemberProfile(MemberProfileBean memberProfile) {
        this.memberProfile = memberProfile;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public void setUserLiveInfo(MemberBaseInfo userLiveInfo) {
        this.userLiveInfo = userLiveInfo;
    }

    /**
     * Profile part: nickname, avatar URL, uuid, and the fan count, follow count and follow type as
     * ints that default to 0 when unset.
     */
    public static class MemberProfileBean {

        private String nickName;
        private String headimgurl;
        private String uuid;
        private int fansQty;
        private int followQty;
        private int followType;

        public int getFansQty() {
            return fansQty;
        }

        public int getFollowQty() {
            return followQty;
        }

        public int getFollowType() {
            return followType;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUuid() {
            return uuid;
        }

        public void setFansQty(int fansQty) {
            this.fansQty = fansQty;
        }

        public void setFollowQty(int followQty) {
            this.followQty = followQty;
        }

        public void setFollowType(int followType) {
            this.followType = followType;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

    }

    /**
     * Extended member info, whose only value is the raw comma-separated interest tag string.
     */
    public static class MemberInfoExtentBean {
        /**
         * 兴趣标签
         */
        private String interestTags;

        /**
         * Splits on commas with no trimming, so "a, b" gives "a" and " b", and "a,,b" keeps an
         * empty middle element. A null or empty string yields null instead of an array.
         */
        public String[] getTags() {
            if (TextUtils.isEmpty(interestTags)) {
                return null;
            }
            return interestTags.split(",");
        }

        public String getInterestTags() {
            return interestTags;
        }

        public void setInterestTags(String interestTags) {
            this.interestTags = interestTags;
        }
    }

    /**
     * The card effect carries only an int uuid, which reads 0 when never set.
     */
    public static class CardEffectBean {

        private int uuid;

        public int getUuid() {
            return uuid;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }

    }
}
