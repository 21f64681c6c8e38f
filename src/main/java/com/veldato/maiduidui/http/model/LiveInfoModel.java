/*
 * Carries one live room's listing data: anchor identity, cover images, title, status, heat, module
 * and service placement, and ordering values. Every accessor passes its field through unchanged
 * except getLiveCoverImageV2, which picks a cover image with fallbacks. liveUuid is a long, while
 * memberUuid, moduleUuid and serviceUuid are strings, so ids of these kinds cannot be compared
 * without converting one side.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

public class LiveInfoModel {

    private String coverImage; // 封面
    private long createTimestamp; // 创建时间
    private String defCoverImage; //默认封面图片
    private int followType; //主播的跟随状态
    private long hotValue; //直播热度
    /**
     * Plain int defaulting to 0. Nothing here checks its range or keeps it in step with
     * moduleItemPosition.
     */
    private int itemPosition;
    private LiveAnchorTag liveAnchorTag; //直播标签
    private String liveCoverImage; // 直播封面图
    private String liveCoverImage16x9; //直播封面图16:9
    private int liveStatus; // 直播状态
    /**
     * The only field here marked with TransformHKParam. Its getter and setter still pass the value
     * through unchanged.
     */
    @TransformHKParam
    private String liveTitle; //直播标题
    private long liveUuid; //直播Uuid
    private String memberImage; // 主播用户头像
    private String memberNickName; // 主播用户昵称
    private String memberUuid; // 主播UUID
    /**
     * Kept as an unparsed string and never read by anything in this class.
     */
    private String metaData;
    /**
     * An int, while the related moduleUuid is a string. The two are independent fields, and
     * nothing here keeps them consistent.
     */
    private int moduleId; // 模块ID
    private int moduleItemPosition;
    private String moduleUuid; // 模块UUID
    private String name;
    private MemberInfoModel ownerMemberInfo; //主播信息
    private String routeUrl; //直播间地址
    private int seq; //顺序
    private String serviceHeadImage;
    private String serviceName; //版位名字
    private String serviceUuid; //版位UUid
    /**
     * Stored as a free string with no fixed set of values enforced here.
     */
    private String sourceType;

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty. The order is
     * liveCoverImage, then defCoverImage, then an empty string, so the result is never null.
     * Example: with liveCoverImage null and defCoverImage set, defCoverImage is returned.
     * coverImage and liveCoverImage16x9 are never consulted.
     */
    public String getLiveCoverImageV2(){
        if(!TextUtils.isEmpty(liveCoverImage)){
            return  liveCoverImage;
        } else if(!TextUtils.isEmpty(defCoverImage)){
            return  defCoverImage;
        } else {
            return  "";
        }
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    /**
     * Returned exactly as stored. No unit conversion or clock comparison happens here.
     */
    public long getCreateTimestamp() {
        return this.createTimestamp;
    }

    public String getDefCoverImage() {
        return this.defCoverImage;
    }

    public int getFollowType() {
        return this.followType;
    }

    public long getHotValue() {
        return this.hotValue;
    }

    public int getItemPosition() {
        return this.itemPosition;
    }

    public LiveAnchorTag getLiveAnchorTag() {
        return this.liveAnchorTag;
    }

    /**
     * Raw value, possibly null or empty. getLiveCoverImageV2 is the accessor that applies the
     * fallback.
     */
    public String getLiveCoverImage() {
        return this.liveCoverImage;
    }

    public String getLiveCoverImage16x9() {
        return this.liveCoverImage16x9;
    }

    public int getLiveStatus() {
        return this.liveStatus;
    }

    public String getLiveTitle() {
        return this.liveTitle;
    }

    public long getLiveUuid() {
        return this.liveUuid;
    }

    public String getMemberImage() {
        return this.memberImage;
    }

    public String getMemberNickName() {
        return this.memberNickName;
    }

    public String getMemberUuid() {
        return this.memberUuid;
    }

    public String getMetaData() {
        return this.metaData;
    }

    public int getModuleId() {
        return this.moduleId;
    }

    public int getModuleItemPosition() {
        return this.moduleItemPosition;
    }

    public String getModuleUuid() {
        return this.moduleUuid;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the stored object itself, possibly null. Changes made through it are seen by this
     * model.
     */
    public MemberInfoModel getOwnerMemberInfo() {
        return this.ownerMemberInfo;
    }

    public String getRouteUrl() {
        return this.routeUrl;
    }

    public int getSeq() {
        return this.seq;
    }

    public String getServiceHeadImage() {
        return this.serviceHeadImage;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public String getServiceUuid() {
        return this.serviceUuid;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setDefCoverImage(String defCoverImage) {
        this.defCoverImage = defCoverImage;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setLiveAnchorTag(LiveAnchorTag liveAnchorTag) {
        this.liveAnchorTag = liveAnchorTag;
    }

    public void setLiveCoverImage(String liveCoverImage) {
        this.liveCoverImage = liveCoverImage;
    }

    public void setLiveCoverImage16x9(String liveCoverImage16x9) {
        this.liveCoverImage16x9 = liveCoverImage16x9;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerMemberInfo(MemberInfoModel ownerMemberInfo) {
        this.ownerMemberInfo = ownerMemberInfo;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setServiceHeadImage(String serviceHeadImage) {
        this.serviceHeadImage = serviceHeadImage;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
