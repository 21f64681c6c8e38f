/*
 * Holds one member's profile as a mutable bean that Java serialization can write, with one Gson
 * annotation mapping a field to a differently named JSON key. Nearly every field has a plain
 * getter and setter that store and return values as given, including list and object references. A
 * few derived reads sit on top: a first head pendant URL, a level image chosen from two optional
 * level objects, a noble check, and a static hash over a fixed set of identity, VIP, score,
 * experience and message fields. A setter for a field in that set changes the hash; the other
 * setters do not.
 */
package com.veldato.maiduidui.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.entry.member.MemberLvInfo;
import com.veldato.maiduidui.libs.repository.model.HeadPendantModel;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;
import com.veldato.maiduidui.libs.repository.model.PlatformLevelInfoModel;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 用户信息
 */

public class User implements Serializable {

    /**
     * Java serialization compares this value with the one recorded in a stream, so changing it
     * makes User data written earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int sexEnum;
    private int isYearCardVip;
    private int score;
    private int visitorRegularStatus;//免登录常客会员状态
    /**
     * Explicitly 0, the same as the int default; it is one of the values mixed into
     * computeKeyFieldsHashCode.
     */
    private int isVodVip = 0;
    /**
     * 头像框
     */
    private List<HeadPendantModel> headPendants;

    private int postCommentQty;//已回复
    private int commentQty;//未回复
    private int postQty;//总帖子数量

    private String yearCardVipEndDate;
    private int starCollectionQty;//收藏主播数量
    private int dramaCollectionQty;//追剧
    private int vodCollectionQty;//收藏节目
    private int settingWifiImg;
    private int articleCollectionQty;//收藏文章数量
    private int fansQty;//粉丝数量
    private int followQty;//关注数量
    private int experienceEndDays;
    private int isOncePaid;
    // 用户唯一标识
    @NonNull
    private String uuid;
    /**
     * The String fields from here through createTime, apart from the three reserved ones, start as
     * empty strings, so their getters return "" rather than null until a setter stores something
     * else.
     */
    private String num = ""; // 账号
    private String nickName = ""; // 昵称

    private String password = ""; // 密码
    private String birthday = ""; // 生日
    private String realName = ""; // 真实姓名
    private String headimgurl = ""; // 头像链接地址
    private String city = ""; // 所在城市
    /**
     * Starts at -1 instead of the int default 0, so an instance whose openType was never assigned
     * reads -1.
     */
    private int openType = -1; // 登录方式
    private String qqOpenId = ""; // qq的opendid
    /**
     * getPlatformLevelImg reads this first and turns to platformLevelVo only when this reference
     * is null.
     */
    private PlatformLevelInfoModel platformLevel;
    private PlatformLevelInfoModel platformLevelVo;
    private String wechatOpenId = ""; // 微信的opendid
    private String douyinOpenId = "";
    private String wechatUnionId = ""; // 微信的unionId
    private String weiBoOpenId = ""; // 微博的opendid
    private String accessToken = ""; // 登录成功后分配的令牌
    private String appToken = ""; // 身份识别标识
    private String memberLvUuid = ""; // 等级uuid
    private String memberGroupUuid = ""; // 分组uuid
    /**
     * No initializer, so the three reserved fields start as null, unlike the String fields around
     * them.
     */
    private String reservedField1;
    private String reservedField2;
    private String reservedField3;
    private String createTime = ""; // 创建时间
    private int status; // 用户状态
    private int newMsg;//是否有新消息(新通知)
    private int newSysMsg;//是否有新消息(系统)
    private int newCommentMsg;//是否有新消息(评论)
    private int vipLevel = 0;
    private int experience;
    private int isNew;
    /**
     * Null until set; it is hashed by computeKeyFieldsHashCode, where a null contributes 0.
     */
    private String experienceEndDate;
    private int isExperience; // 是否体验中会员
    private int thirdStatus;
    private int allowModifyPost;

    private String vipEffectiveDate;
    private int vipEffectiveDifferenceDay;//会员有效期

    /**
     * Set from the clock when the object is built through a constructor, and there is no setter.
     * Being transient, Java serialization skips it and restores it as 0, because deserializing a
     * Serializable class does not run its field initializers; Gson also skips transient fields by
     * default, so a Gson-built user holds its construction time rather than a value from JSON.
     */
    private transient long createTimestamp = System.currentTimeMillis();
    /**
     * Gson reads and writes this field under the JSON key code, so renaming the Java field keeps
     * the mapping, while a JSON key named directRegisterCode is not mapped here.
     */
    @SerializedName("code")
    private String directRegisterCode;//游客直接注册code

    /**
     * Kept by reference: the setter stores and the getter returns the same list object, so edits
     * through either reach this user.
     */
    private List<UpdateNickNameModel> memberInfoApproves;

    private MemberLvInfo lvInfo;
    private MemberLvInfo nextLvInfo;

    private int settingPush;

    private String oldNickName;
    private String oldHeadimgurl;
    private MemberPurseModel memberPurse;
    private NobleInfoCt nobleInfo;
    private HomeBackgroundModel homeBackground;

    /**
     * Boxed Integer, so it is null until set and distinct from 0; in computeKeyFieldsHashCode a
     * null hashes the same as 0.
     */
    private Integer visitorStatus;

    /**
     * Returns 0 for a null user, otherwise a hash of fifteen values: uuid, nickname, the VOD and
     * year-card flags, VIP level and effective date, status, score, experience with its end date
     * and flag, the three new-message flags and visitorStatus. Fields left out, such as fan or
     * follow counts, tokens or the head image, never change the result, so two users differing
     * only there hash alike. A non-null user can also hash to 0, so 0 alone does not show the
     * argument was null.
     */
    public static int computeKeyFieldsHashCode(User user) {
        if (user == null) {
            return 0;
        }
        // Objects.hash boxes each int and folds the values as result = 31 * result + hash,
        // starting from 1 and counting null as 0; values 2 then 3 give 31 * (31 * 1 + 2) + 3 =
        // 1026, while 3 then 2 give 1056, so reordering arguments changes the hash. The last four
        // are read straight from fields, which yields the same values as their getters.
        return Objects.hash(
                user.getUuid(),
                user.getNickName(),
                user.getIsVodVip(),
                user.getIsYearCardVip(),
                user.getVipLevel(),
                user.getVipEffectiveDate(),
                user.getStatus(),
                user.getScore(),
                user.getExperience(),
                user.getExperienceEndDate(),
                user.getIsExperience(),
                user.newMsg,
                user.newCommentMsg,
                user.newSysMsg,
                user.visitorStatus
                );
    }

    public String getHeadPendantUrl() {
        // Reads only index 0 and returns that pendant's image URL, which may itself be null; a
        // null or empty list also yields null, so a null result covers both no pendant and a first
        // pendant without a URL.
        if (headPendants != null && !headPendants.isEmpty()) {
            return headPendants.get(0).getImgUrl();
        }
        return null;
    }

    public String getPlatformLevelImg() {
        // The branch depends on which reference is non-null, not on whether it carries an image:
        // if platformLevel exists with a null levelImg and platformLevelVo has one, the result is
        // still null. Null is returned when both references are null.
        if (platformLevel != null) {
            return platformLevel.getLevelImg();
        } else if (platformLevelVo != null) {
            return platformLevelVo.getLevelImg();
        } else {
            return null;
        }
    }

    public boolean isNobleUser() {
        if (nobleInfo == null) {
            return false;
        }else {
            // Only a level strictly above 0 counts: level 0 gives false and level 1 gives true,
            // while a null nobleInfo has already returned false.
            return nobleInfo.getNobleLevel() > 0;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getAllowModifyPost() {
        return allowModifyPost;
    }

    public String getAppToken() {
        return appToken;
    }

    public int getArticleCollectionQty() {
        return articleCollectionQty;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public int getCommentQty() {
        return commentQty;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the construction time in epoch milliseconds; after Java deserialization it reads 0
     * because the field is transient.
     */
    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public String getDirectRegisterCode() {
        return directRegisterCode;
    }

    public String getDouyinOpenId() {
        return douyinOpenId;
    }

    public int getDramaCollectionQty() {
        return dramaCollectionQty;
    }

    public int getExperience() {
        return experience;
    }

    public String getExperienceEndDate() {
        return experienceEndDate;
    }

    public int getExperienceEndDays() {
        return experienceEndDays;
    }

    public int getFansQty() {
        return fansQty;
    }

    public int getFollowQty() {
        return followQty;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it also change what
     * getHeadPendantUrl reads.
     */
    public List<HeadPendantModel> getHeadPendants() {
        return headPendants;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public HomeBackgroundModel getHomeBackground() {
        return homeBackground;
    }

    public int getIsExperience() {
        return isExperience;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsOncePaid() {
        return isOncePaid;
    }

    public int getIsVodVip() {
        return isVodVip;
    }

    public int getIsYearCardVip() {
        return isYearCardVip;
    }

    public MemberLvInfo getLvInfo() {
        return lvInfo;
    }

    public String getMemberGroupUuid() {
        return memberGroupUuid;
    }

    public List<UpdateNickNameModel> getMemberInfoApproves() {
        return memberInfoApproves;
    }

    public String getMemberLvUuid() {
        return memberLvUuid;
    }

    public MemberPurseModel getMemberPurse() {
        return memberPurse;
    }

    public int getNewCommentMsg() {
        return newCommentMsg;
    }

    public int getNewMsg() {
        return newMsg;
    }

    public int getNewSysMsg() {
        return newSysMsg;
    }

    public MemberLvInfo getNextLvInfo() {
        return nextLvInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    public String getNum() {
        return num;
    }

    public String getOldHeadimgurl() {
        return oldHeadimgurl;
    }

    public String getOldNickName() {
        return oldNickName;
    }

    public int getOpenType() {
        return openType;
    }

    public String getPassword() {
        return password;
    }

    public PlatformLevelInfoModel getPlatformLevel() {
        return platformLevel;
    }

    public PlatformLevelInfoModel getPlatformLevelVo() {
        return platformLevelVo;
    }

    public int getPostCommentQty() {
        return postCommentQty;
    }

    public int getPostQty() {
        return postQty;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getRealName() {
        return realName;
    }

    public String getReservedField1() {
        return reservedField1;
    }

    public String getReservedField2() {
        return reservedField2;
    }

    public String getReservedField3() {
        return reservedField3;
    }

    public int getScore() {
        return score;
    }

    public int getSettingPush() {
        return settingPush;
    }

    public int getSettingWifiImg() {
        return settingWifiImg;
    }

    public int getSexEnum() {
        return sexEnum;
    }

    public int getStarCollectionQty() {
        return starCollectionQty;
    }

    public int getStatus() {
        return status;
    }

    public int getThirdStatus() {
        return thirdStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVipEffectiveDate() {
        return vipEffectiveDate;
    }

    public int getVipEffectiveDifferenceDay() {
        return vipEffectiveDifferenceDay;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVisitorRegularStatus() {
        return visitorRegularStatus;
    }

    /**
     * May return null; unboxing the result to int while it is null throws NullPointerException.
     */
    public Integer getVisitorStatus() {
        return visitorStatus;
    }

    public int getVodCollectionQty() {
        return vodCollectionQty;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public String getWeiBoOpenId() {
        return weiBoOpenId;
    }

    public String getYearCardVipEndDate() {
        return yearCardVipEndDate;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAllowModifyPost(int allowModifyPost) {
        this.allowModifyPost = allowModifyPost;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setArticleCollectionQty(int articleCollectionQty) {
        this.articleCollectionQty = articleCollectionQty;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentQty(int commentQty) {
        this.commentQty = commentQty;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirectRegisterCode(String directRegisterCode) {
        this.directRegisterCode = directRegisterCode;
    }

    public void setDouyinOpenId(String douyinOpenId) {
        this.douyinOpenId = douyinOpenId;
    }

    public void setDramaCollectionQty(int dramaCollectionQty) {
        this.dramaCollectionQty = dramaCollectionQty;
    }

    /**
     * experience is part of computeKeyFieldsHashCode, so changing it changes that hash.
     */
    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setExperienceEndDate(String experienceEndDate) {
        this.experienceEndDate = experienceEndDate;
    }

    public void setExperienceEndDays(int experienceEndDays) {
        this.experienceEndDays = experienceEndDays;
    }

    /**
     * fansQty is outside computeKeyFieldsHashCode, so changing it leaves that hash unchanged.
     */
    public void setFansQty(int fansQty) {
        this.fansQty = fansQty;
    }

    public void setFollowQty(int followQty) {
        this.followQty = followQty;
    }

    /**
     * Stores the caller's list reference; a null or empty list makes getHeadPendantUrl return
     * null.
     */
    public void setHeadPendants(List<HeadPendantModel> headPendants) {
        this.headPendants = headPendants;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setHomeBackground(HomeBackgroundModel homeBackground) {
        this.homeBackground = homeBackground;
    }

    public void setIsExperience(int isExperience) {
        this.isExperience = isExperience;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsOncePaid(int isOncePaid) {
        this.isOncePaid = isOncePaid;
    }

    /**
     * isVodVip feeds computeKeyFieldsHashCode, so a new value changes that hash.
     */
    public void setIsVodVip(int isVodVip) {
        this.isVodVip = isVodVip;
    }

    public void setIsYearCardVip(int isYearCardVip) {
        this.isYearCardVip = isYearCardVip;
    }

    public void setLvInfo(MemberLvInfo lvInfo) {
        this.lvInfo = lvInfo;
    }

    public void setMemberGroupUuid(String memberGroupUuid) {
        this.memberGroupUuid = memberGroupUuid;
    }

    public void setMemberInfoApproves(List<UpdateNickNameModel> memberInfoApproves) {
        this.memberInfoApproves = memberInfoApproves;
    }

    public void setMemberLvUuid(String memberLvUuid) {
        this.memberLvUuid = memberLvUuid;
    }

    public void setMemberPurse(MemberPurseModel memberPurse) {
        this.memberPurse = memberPurse;
    }

    /**
     * Each of the three new-message flags is hashed by computeKeyFieldsHashCode, so clearing or
     * setting one changes the hash.
     */
    public void setNewCommentMsg(int newCommentMsg) {
        this.newCommentMsg = newCommentMsg;
    }

    public void setNewMsg(int newMsg) {
        this.newMsg = newMsg;
    }

    public void setNewSysMsg(int newSysMsg) {
        this.newSysMsg = newSysMsg;
    }

    public void setNextLvInfo(MemberLvInfo nextLvInfo) {
        this.nextLvInfo = nextLvInfo;
    }

    /**
     * nickName is hashed by computeKeyFieldsHashCode; storing null there hashes as 0 rather than
     * throwing.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * isNobleUser reads this reference directly, so passing null makes it return false.
     */
    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOldHeadimgurl(String oldHeadimgurl) {
        this.oldHeadimgurl = oldHeadimgurl;
    }

    public void setOldNickName(String oldNickName) {
        this.oldNickName = oldNickName;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Setting this to null hands getPlatformLevelImg over to platformLevelVo; any non-null value
     * keeps precedence even without an image.
     */
    public void setPlatformLevel(PlatformLevelInfoModel platformLevel) {
        this.platformLevel = platformLevel;
    }

    public void setPlatformLevelVo(PlatformLevelInfoModel platformLevelVo) {
        this.platformLevelVo = platformLevelVo;
    }

    public void setPostCommentQty(int postCommentQty) {
        this.postCommentQty = postCommentQty;
    }

    public void setPostQty(int postQty) {
        this.postQty = postQty;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReservedField1(String reservedField1) {
        this.reservedField1 = reservedField1;
    }

    public void setReservedField2(String reservedField2) {
        this.reservedField2 = reservedField2;
    }

    public void setReservedField3(String reservedField3) {
        this.reservedField3 = reservedField3;
    }

    /**
     * score is hashed by computeKeyFieldsHashCode, so even a change of 1 yields a different key
     * hash input.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public void setSettingPush(int settingPush) {
        this.settingPush = settingPush;
    }

    public void setSettingWifiImg(int settingWifiImg) {
        this.settingWifiImg = settingWifiImg;
    }

    public void setSexEnum(int sexEnum) {
        this.sexEnum = sexEnum;
    }

    public void setStarCollectionQty(int starCollectionQty) {
        this.starCollectionQty = starCollectionQty;
    }

    /**
     * status is one of the hashed key fields, so changing it changes computeKeyFieldsHashCode.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setThirdStatus(int thirdStatus) {
        this.thirdStatus = thirdStatus;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVipEffectiveDate(String vipEffectiveDate) {
        this.vipEffectiveDate = vipEffectiveDate;
    }

    public void setVipEffectiveDifferenceDay(int vipEffectiveDifferenceDay) {
        this.vipEffectiveDifferenceDay = vipEffectiveDifferenceDay;
    }

    /**
     * vipLevel is hashed together with vipEffectiveDate, so changing either changes
     * computeKeyFieldsHashCode.
     */
    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVisitorRegularStatus(int visitorRegularStatus) {
        this.visitorRegularStatus = visitorRegularStatus;
    }

    /**
     * Accepts null, which clears the status; in computeKeyFieldsHashCode null and 0 hash the same,
     * so switching between them leaves that hash unchanged.
     */
    public void setVisitorStatus(Integer visitorStatus) {
        this.visitorStatus = visitorStatus;
    }

    public void setVodCollectionQty(int vodCollectionQty) {
        this.vodCollectionQty = vodCollectionQty;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public void setWeiBoOpenId(String weiBoOpenId) {
        this.weiBoOpenId = weiBoOpenId;
    }

    public void setYearCardVipEndDate(String yearCardVipEndDate) {
        this.yearCardVipEndDate = yearCardVipEndDate;
    }
}
