/*
 * Holds one topic's data for display and search lists: identity, name, cover image, host member,
 * follow and post counts, introduction and share settings. Search code flags an instance as an
 * exact or artist match through the ISearchModel overrides. List code records where it placed the
 * item: its item type, position, owning module uuid and id, and its index inside that module. The
 * displayed follow count is computed from two stored counts rather than stored itself. The UI-only
 * animation flag is transient, so it is left out of serialization.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;

/**
 * 话题信息model
 *
 */
public class TopicInfoModel implements ISearchModel {
    /**
     * 话题 uuid。
     */
    private String uuid;

    /**
     * 话题 name。
     */
    @TransformHKParam
    private String name;

    /**
     * 话题 head_image。
     */
    private String headImage;

    /**
     * 状态。
     */
    private int status;

    /**
     * 排序序号。
     */
    private int seq;

    /**
     * 发布人名称。
     */
    private String hostMemberNickName;

    /**
     * 发布人 UUID。
     */
    private String hostMemberUuid;

    /**
     * 关注数。
     */
    private int followNum;

    /**
     * 默认关注数，展示时叠加到关注数上。
     */
    private int defFollowNum;

    /**
     * 话题 post_num 。
     */
    private int postNum;

    /**
     * 话题简介。
     */
    @TransformHKParam
    private String introduction;

    /**
     * Stored as an int flag rather than a boolean, like isFollow and status; the model only gets
     * and sets it and never checks it against any value.
     */
    private int hasSelectedPost;

    /**
     * 是否已关注。
     */
    private int isFollow;

    /**
     * 发布人 VIP 标识图片链接。
     */
    private String hostVipImage;

    /**
     * 分享小程序配置。
     */
    private MiniShareInfo miniShare;

    /**
     * 页面分享图标。
     */
    private String shareImage;

    /**
     * 页面分享 url 。
     */
    private String shareUrl;

    /**
     * 分享标题。
     */
    private String shareTitle;

    /**
     * 分享副标题。
     */
    private String shareSubTitle;

    /**
     * 搜索结果展示 精确搜索结果
     */
    private boolean isExactSearchResult;

    /**
     * 搜索结果展示 相关演员搜到
     */
    private boolean isArtistSearchResult;

    /**
     * 业务添加的item类型
     */
    private int itemType;

    /**
     * 业务添加的item在数据源中的位置
     */
    private int itemPosition;

    /**
     * 是否显示关注动画（非服务端返回）
     */
    private transient boolean showFollowAnim;

    /**
     * 业务添加的item属于某个模板uuid
     */
    private String moduleUuid;

    /**
     * 业务添加的item属于某个模板id
     */
    private int moduleId;

    /**
     * 业务添加的item属于某个模板内部item的位置
     */
    private int moduleItemPosition;

    /**
     * 路由url
     */
    private String routeUrl;

    /**
     * 获取真实展示的关注数量，数量会在服务器返回的关注基础上+defFollowNum
     * @return 关注数量
     */
    public int getActualFollowNum() {
        // Neither count is read alone for display: with followNum 120 from the server and
        // defFollowNum 30 this returns 150. Both setters below change the result, and nothing here
        // limits the sum.
        return followNum + defFollowNum;
    }

    /**
     * Also changes getActualFollowNum, which adds defFollowNum to this value.
     */
    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setDefFollowNum(int defFollowNum) {
        this.defFollowNum = defFollowNum;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overrides the ISearchModel accessor, so search ordering reads the same seq value that setSeq
     * stores.
     */
    @Override
    public int getSeq() {
        return seq;
    }

    public String getHostMemberNickName() {
        return hostMemberNickName;
    }

    public String getHostMemberUuid() {
        return hostMemberUuid;
    }

    public int getDefFollowNum() {
        return defFollowNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getPostNum() {
        return postNum;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getHasSelectedPost() {
        return hasSelectedPost;
    }

    /**
     * Returns the raw int as it was set; callers compare the value themselves.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public String getHostVipImage() {
        return hostVipImage;
    }

    /**
     * The getter and setter are named miniShareInfo, but the field is named miniShare, so a mapper
     * that works by field name uses miniShare.
     */
    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    /**
     * Both search-result flags default to false and change only through the two ISearchModel
     * setters below.
     */
    @Override
    public boolean isExactSearchResult() {
        return isExactSearchResult;
    }

    @Override
    public boolean isArtistSearchResult() {
        return isArtistSearchResult;
    }

    @Override
    public void setExactSearchResult(boolean exactSearchResult) {
        this.isExactSearchResult = exactSearchResult;
    }

    @Override
    public void setArtistSearchResult(boolean artistSearchResult) {
        this.isArtistSearchResult = artistSearchResult;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * The field is transient, so Java serialization and Gson's default settings skip it, and a
     * freshly parsed model always starts with false.
     */
    public boolean isShowFollowAnim() {
        return showFollowAnim;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setShowFollowAnim(boolean showFollowAnim) {
        this.showFollowAnim = showFollowAnim;
    }

    /**
     * The topic uuid doubles as the search identity, so two models with the same uuid share one
     * identity.
     */
    @Override
    public String getIdentity() {
        return uuid;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    /**
     * The module id and in-module position come from ISearchModel overrides, while moduleUuid has
     * plain accessors of its own.
     */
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

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setHasSelectedPost(int hasSelectedPost) {
        this.hasSelectedPost = hasSelectedPost;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setHostMemberNickName(String hostMemberNickName) {
        this.hostMemberNickName = hostMemberNickName;
    }

    public void setHostMemberUuid(String hostMemberUuid) {
        this.hostMemberUuid = hostMemberUuid;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setHostVipImage(String hostVipImage) {
        this.hostVipImage = hostVipImage;
    }

    public void setMiniShareInfo(MiniShareInfo miniShareInfo) {
        this.miniShare = miniShareInfo;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }
}
