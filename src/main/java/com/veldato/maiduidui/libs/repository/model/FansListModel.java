/*
 * Holds one user entry (uuid, nick name, avatar, follow type, VIP and noble details) and also
 * serves as an ISearchModel row. For that contract it carries list bookkeeping: a sequence number,
 * a module id and a position within the module, plus flags marking exact or artist search hits.
 * getIdentity returns the uuid, so entries with the same uuid share an identity. The
 * platform-level display values come from platformLevelVo, with fallbacks when it is absent.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;

public class FansListModel implements ISearchModel {

    private int followType;
    private String uuid;
    private String nickName;
    private String headimgurl;
    private int isVodVip;
    private int isNew; //关注字段
    private int vipLevel;
    private NobleInfoCt nobleInfo;//贵族信息
    private String authInfo;//身份标识
    private int position;
    private PlatformLevelInfoModel platformLevelVo;

    /**
     * Falls back to 3 when platformLevelVo is missing; otherwise it returns that object's ratio
     * size.
     */
    public float getPlatFromRatioSize() {
        if (platformLevelVo == null) {
            return 3;
        }
        return platformLevelVo.getRatioSize();
    }

    /**
     * Returns null rather than a default icon when platformLevelVo is missing, so callers that
     * load the image must handle null.
     */
    public String getPlatformLevelIcon() {
        if (platformLevelVo == null) return null;
        return platformLevelVo.getLevelImg();
    }

    /**
     * Search-result flags backing the ISearchModel setters below; both start false.
     */
    private boolean isArtistSearchResult;
    private boolean isExactSearchResult;

    @Override
    public void setExactSearchResult(boolean searchResult) {
        this.isExactSearchResult = searchResult;
    }

    @Override
    public boolean isExactSearchResult() {
        return this.isExactSearchResult;
    }

    @Override
    public boolean isArtistSearchResult() {
        return this.isArtistSearchResult;
    }

    @Override
    public void setArtistSearchResult(boolean searchResult) {
        this.isArtistSearchResult = searchResult;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getIsVodVip() {
        return isVodVip;
    }

    public void setIsVodVip(int isVodVip) {
        this.isVodVip = isVodVip;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * The uuid doubles as the identity, so a null uuid gives a null identity.
     */
    @Override
    public String getIdentity() {
        return uuid;
    }


    @Override
    public int getSeq() {
        return this.seq;
    }

    @Override
    public void setSeq(int i) {
        this.seq = i;
    }

    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int mainMenuItemType) {
        this.itemType = mainMenuItemType;
    }

    private int seq;
    private int itemType;


    @Override
    public int getModuleId() {
        return moduleId;
    }

    @Override
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    @Override
    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    private int moduleId;
    private int moduleItemPosition;
    /**
     * Starts false and changes only through setHideFollowBtn.
     */
    private boolean hideFollowBtn;

    public boolean isHideFollowBtn() {
        return hideFollowBtn;
    }

    public void setHideFollowBtn(boolean hideFollowBtn) {
        this.hideFollowBtn = hideFollowBtn;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PlatformLevelInfoModel getPlatformLevelVo() {
        return platformLevelVo;
    }

    public void setPlatformLevelVo(PlatformLevelInfoModel platformLevelVo) {
        this.platformLevelVo = platformLevelVo;
    }
}
