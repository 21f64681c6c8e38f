/*
 * Holds one actor entry for search results: an ID, a name and an avatar, plus optional
 * service-number and member records nested as inner classes. The avatar getter checks the member
 * record's image before the actor's own field, so the two records are read in that order. The
 * search-result flags and the module ID, item position and sequence fields implement ISearchModel.
 * They are set through its setters by whatever places the item in a list, and nothing here derives
 * them.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;

public class Actor implements ISearchModel {

    private String uuid; // 演员ID
    private String name; // 演员名称
    private String headimgurl; // 头像
    /**
     * Both search flags start false and change only through the ISearchModel setters below. They
     * are independent, so one entry can be marked exact and artist at the same time.
     */
    private boolean isExactSearchResult = false;
    private boolean isArtistSearchResult = false;

    /**
     * Optional nested record that stays null unless set; getServiceNum returns it as is, so
     * callers must check for null.
     */
    private ServiceNum serviceNum; // 演员服务号信息
    /**
     * When this is present and has a non-empty avatar URL, it overrides headimgurl in
     * getHeadimgurl.
     */
    private MemberInfo memberInfo; // 会员信息

    private int moduleId; //模块ID
    private int moduleItemPosition; //模块内位置，针对有多列情况
    private int seq; //模块内位置

    /**
     * Returns the member avatar when memberInfo exists and its URL is neither null nor empty,
     * otherwise the actor's own field, which may itself be null. For example, a member URL of ""
     * yields headimgurl, while "a.png" yields "a.png".
     */
    public String getHeadimgurl() {
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getHeadimgurl())) {
            return memberInfo.getHeadimgurl();
        }
        return headimgurl;
    }

    @Override
    public String getIdentity() {
        return uuid;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    @Override
    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getSeq() {
        return seq;
    }

    public ServiceNum getServiceNum() {
        return serviceNum;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isArtistSearchResult() {
        return isArtistSearchResult;
    }

    @Override
    public boolean isExactSearchResult() {
        return isExactSearchResult;
    }

    @Override
    public void setArtistSearchResult(boolean artistSearchResult) {
        isArtistSearchResult = artistSearchResult;
    }

    @Override
    public void setExactSearchResult(boolean exactSearchResult) {
        isExactSearchResult = exactSearchResult;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    @Override
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setServiceNum(ServiceNum serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Non-static inner class, so creating one with new requires an enclosing Actor instance.
     */
    public class ServiceNum {
        private String uuid;
        private String name;  //演员名称
        private String headImage; //账号头像
        private String introduction;
        /**
         * Primitive int, so an unset count reads as 0 rather than null.
         */
        private int followNum;

        public int getFollowNum() {
            return followNum;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getName() {
            return name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Also a non-static inner class; its headimgurl is the value the enclosing Actor's
     * getHeadimgurl checks first.
     */
    public class MemberInfo {
        private int vipLevel; //vip等级
        /**
         * Stored as an int flag rather than a boolean; the values it takes are not defined here.
         */
        private int isVodVip; //是否vod会员
        private String uuid;
        private String nickName;  //演员名称
        private String headimgurl; //账号头像
        private String authInfo;
        private int followType;
        private NobleInfoCt nobleInfo;

        public String getAuthInfo() {
            return authInfo;
        }

        public int getFollowType() {
            return followType;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getIsVodVip() {
            return isVodVip;
        }

        public String getNickName() {
            return nickName;
        }

        public NobleInfoCt getNobleInfo() {
            return nobleInfo;
        }

        public String getUuid() {
            return uuid;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        public void setFollowType(int followType) {
            this.followType = followType;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setIsVodVip(int isVodVip) {
            this.isVodVip = isVodVip;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNobleInfo(NobleInfoCt nobleInfo) {
            this.nobleInfo = nobleInfo;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }
}
