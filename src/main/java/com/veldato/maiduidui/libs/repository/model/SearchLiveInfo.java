/*
 * Holds one live or replay entry in search results as a mutable bean, with a getter and setter for
 * each field. The ISearchModel overrides expose identity, module id, sequence, position within the
 * module and the artist and exact-match flags, and their setters let placement code assign these
 * after the other fields are filled. Platform level data sits in a nested object, and two helpers
 * read from it with fixed fallbacks so callers need not check that object for null.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;

public class SearchLiveInfo implements ISearchModel {
    /**
     * 视频主播
     */
    public static final int LIVE_TYPE_ANCHOR = 0;
    /**
     * 回放
     */
    public static final int LIVE_TYPE_PLAY_BACK = 1;
    /**
     * Stored as a long, so getIdentity turns it into a string, and only when vodUuid is null.
     */
    private long liveUuid;
    private String memberUuid;
    private String nickName;
    private String title;

    private String headimgurl;
    private int playNum;
    private long hotValue;
    private String defCoverImage;
    /**
     * Takes precedence over liveUuid as the identity; only null, not an empty string, makes
     * getIdentity fall back to liveUuid.
     */
    private String vodUuid;
    private int moduleId;
    private int type;
    private int seq;
    /**
     * Both match flags stay false until set through the ISearchModel setters.
     */
    private boolean isArtistSearchResult;
    private boolean isExactSearchResult;
    /**
     * 模块中item的位置
     */
    private int moduleItemPosition;
    private int followType;
    /**
     * An int flag rather than a boolean; no range of values is enforced here.
     */
    private int isVodVip;
    private String authInfo;
    private int liveStatus;

    private int vipLevel;

    private NobleInfoCt nobleInfo;

    /**
     * May be null; getPlatFromRatioSize and getPlatformLevelIcon handle that case, while
     * getPlatformLevelVo returns the reference unchanged.
     */
    private PlatformLevelInfoModel platformLevelVo;

    /**
     * Falls back to 3f when no platform level object is attached, otherwise returns its ratio size
     * as is, so callers always get a number to size with.
     */
    public float getPlatFromRatioSize() {
        if (platformLevelVo == null) {
            return 3f;
        }
        return platformLevelVo.getRatioSize();
    }

    /**
     * Returns null when no platform level object is attached, so callers must handle a missing
     * icon.
     */
    public String getPlatformLevelIcon() {
        if (platformLevelVo == null) {
            return null;
        }
        return platformLevelVo.getLevelImg();
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getDefCoverImage() {
        return defCoverImage;
    }

    public int getFollowType() {
        return followType;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public long getHotValue() {
        return hotValue;
    }

    /**
     * vodUuid，为空时取liveUuid
     */
    @Override
    public String getIdentity() {
        // Example: vodUuid null and liveUuid 12345 give "12345"; vodUuid "abc" gives "abc"
        // whatever liveUuid holds, and an empty vodUuid is returned as the empty string.
        return vodUuid == null ? String.valueOf(liveUuid) : vodUuid;
    }

    public int getIsVodVip() {
        return isVodVip;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    /**
     * 模块中item的位置
     *
     * @return position
     */
    @Override
    public int getModuleItemPosition() {
        return moduleItemPosition;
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

    public int getPlayNum() {
        return playNum;
    }

    @Override
    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getVodUuid() {
        return vodUuid;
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

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setDefCoverImage(String defCoverImage) {
        this.defCoverImage = defCoverImage;
    }

    @Override
    public void setExactSearchResult(boolean exactSearchResult) {
        isExactSearchResult = exactSearchResult;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setIsVodVip(int isVodVip) {
        this.isVodVip = isVodVip;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    @Override
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * 模块中item的位置
     *
     * @param moduleItemPosition position
     */
    @Override
    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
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

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    @Override
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
