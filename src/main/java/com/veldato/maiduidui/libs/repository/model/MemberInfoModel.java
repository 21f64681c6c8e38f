/*
 * Serializable member profile: content and social counts, live status, share texts, VIP and
 * NobleInfoCt data, and nested medal, level, pendant and mini share objects. Besides plain get/set
 * pairs, four getters read into nested objects and return null or a default when the nested object
 * is absent, so views can call them without their own null checks. The miniShare field is reached
 * through two getter/setter pairs, and Extent is an inner class carrying IP location text.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;
import java.util.List;

public class MemberInfoModel implements Serializable {
    private String backgroundImage;
    private String headimgurl;
    private String nickName;
    private String memberUuid;
    private int itemType;
    private int followQty;
    private int fansQty;
    private int likeQty;
    private int worksQty;
    private int postQty;
    private int dynamicContentQty;
    private int belongToMemberVodQty;
    @Deprecated
    private transient boolean isFollowTypeChange;
    private boolean isLogMemberShow;
    private Extent extent;
    private String userTag;
    private String liveTitle;
    /**
     * Stored as long, but setHotValue takes an int, so only int-range values can be assigned
     * through that setter; getHotValue still returns long.
     */
    private long hotValue;
    private int liveStatus;
    private int followType;
    private String shareImage;
    private String shareTitle;
    private String shareSubTitle;
    private String shareUrl;
    private String uuid;
    private NobleInfoCt nobleInfo;
    private int vipLevel;
    private String authInfo;
    private long starValue;

    private MemberMedalSubModel medalSub;

    private PlatformLevelInfoModel platformLevelVo;

    private boolean hideFollowBtn;

    private int isVodVip; //是否是vod会员  1 是 0不是

    /**
     * May be null or empty; getHeadPendantUrl reads only the first element.
     */
    private List<HeadPendantModel> headPendants;

    /**
     * Shared by getMiniShare/setMiniShare and getMiniShareInfo/setMiniShareInfo; writing through
     * either pair changes what the other pair returns.
     */
    private MiniShareInfo miniShare;

    private MemberPageMedalModel medalPage;

    /**
     * Returns the first pendant's image URL, or null when the list is null or empty; later
     * pendants are ignored.
     */
    public String getHeadPendantUrl() {
        return headPendants == null || headPendants.isEmpty() ? null : headPendants.get(0).getImgUrl();
    }

    /**
     * Returns the wearIcon of medalSub, or null when no medal object is set; it does not look at
     * wearStatus, so the icon is returned whatever the wear state.
     */
    public String getMedalIcon() {
        return medalSub == null ? null : medalSub.getWearIcon();
    }

    //没有ratio数据时默认为3
    public float getPlatFromRatioSize() {
        // The fallback applies only when platformLevelVo itself is null; once that object is set,
        // the result is whatever its getRatioSize returns.
        return platformLevelVo == null ? 3 : platformLevelVo.getRatioSize();
    }

    /**
     * Null-safe read of the level image: null when platformLevelVo is missing, otherwise the
     * nested getLevelImg value.
     */
    public String getPlatformLevelIcon() {
        return platformLevelVo == null ? null : platformLevelVo.getLevelImg();
    }


    public String getAuthInfo() {
        return authInfo;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getBelongToMemberVodQty() {
        return belongToMemberVodQty;
    }

    public int getDynamicContentQty() {
        return dynamicContentQty;
    }

    public Extent getExtent() {
        return extent;
    }

    public int getFansQty() {
        return fansQty;
    }

    public int getFollowQty() {
        return followQty;
    }

    public int getFollowType() {
        return followType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * model.
     */
    public List<HeadPendantModel> getHeadPendants() {
        return headPendants;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public long getHotValue() {
        return hotValue;
    }

    public int getIsVodVip() {
        return isVodVip;
    }

    public int getItemType() {
        return itemType;
    }

    public int getLikeQty() {
        return likeQty;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public MemberPageMedalModel getMedalPage() {
        return medalPage;
    }

    public MemberMedalSubModel getMedalSub() {
        return medalSub;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public MiniShareInfo getMiniShare() {
        return miniShare;
    }

    /**
     * Alias of getMiniShare; both return the same field.
     */
    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }
    public String getNickName() {
        return nickName;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    public PlatformLevelInfoModel getPlatformLevelVo() {
        return platformLevelVo;
    }

    public int getPostQty() {
        return postQty;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getStarValue() {
        return starValue;
    }

    public String getUserTag() {
        return userTag;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getWorksQty() {
        return worksQty;
    }

    @Deprecated
    public boolean isFollowTypeChange() {
        return isFollowTypeChange;
    }

    public boolean isHideFollowBtn() {
        return hideFollowBtn;
    }

    public boolean isLogMemberShow() {
        return isLogMemberShow;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBelongToMemberVodQty(int belongToMemberVodQty) {
        this.belongToMemberVodQty = belongToMemberVodQty;
    }

    public void setDynamicContentQty(int dynamicContentQty) {
        this.dynamicContentQty = dynamicContentQty;
    }

    public void setExtent(Extent extent) {
        this.extent = extent;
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

    @Deprecated
    public void setFollowTypeChange(boolean followTypeChange) {
        isFollowTypeChange = followTypeChange;
    }

    /**
     * Stores the caller's list reference, so later edits the caller makes to that list are visible
     * here.
     */
    public void setHeadPendants(List<HeadPendantModel> headPendants) {
        this.headPendants = headPendants;
    }


    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setHideFollowBtn(boolean hideFollowBtn) {
        this.hideFollowBtn = hideFollowBtn;
    }

    /**
     * The int argument is widened to long, so 1500 is stored as 1500L.
     */
    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public void setIsVodVip(int isVodVip) {
        this.isVodVip = isVodVip;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLikeQty(int likeQty) {
        this.likeQty = likeQty;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    /**
     * Setter for the isLogMemberShow field; the accessor pair is isLogMemberShow/setLogMemberShow,
     * with no "is" in the setter name.
     */
    public void setLogMemberShow(boolean logMemberShow) {
        isLogMemberShow = logMemberShow;
    }

    public void setMedalPage(MemberPageMedalModel medalPage) {
        this.medalPage = medalPage;
    }

    public void setMedalSub(MemberMedalSubModel medalSub) {
        this.medalSub = medalSub;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setMiniShare(MiniShareInfo miniShare) {
        this.miniShare = miniShare;
    }

    /**
     * Writes the same miniShare field as setMiniShare; a later call to either one overwrites the
     * other.
     */
    public void setMiniShareInfo(MiniShareInfo miniShareInfo) {
        this.miniShare = miniShareInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public void setPlatformLevelVo(PlatformLevelInfoModel platformLevelVo) {
        this.platformLevelVo = platformLevelVo;
    }

    public void setPostQty(int postQty) {
        this.postQty = postQty;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStarValue(long starValue) {
        this.starValue = starValue;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWorksQty(int worksQty) {
        this.worksQty = worksQty;
    }

    /**
     * Non-static inner class: each Extent holds a hidden reference to the MemberInfoModel that
     * created it, needs an enclosing instance to be built with new, and when serialized on its own
     * also serializes that enclosing model.
     */
    public class Extent implements Serializable {
        /**
         * A public field that also has a getter and setter, so it can be read or written either
         * way.
         */
        public String lastIpAttribution;

        public String getLastIpAttribution() {
            return lastIpAttribution;
        }

        public void setLastIpAttribution(String lastIpAttribution) {
            this.lastIpAttribution = lastIpAttribution;
        }
    }
}
