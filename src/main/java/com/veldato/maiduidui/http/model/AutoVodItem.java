/*
 * Holds one video-on-demand list entry as mutable fields filled through setters, and turns it into
 * an AutoVideoItem for other parts of the app. copy() is the only method with real logic. It maps
 * fields to the target's differently named setters, groups a few values into an
 * ExtendVertVideoInfoModel, and picks how author data is carried depending on whether
 * ownerMemberInfo is present. getMetaData is the one getter that does not return its field
 * unchanged: it substitutes "-1" for a null or empty value.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.MiniShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so every int field starts at zero and every reference at null,
 * except watermarkStatus. No field is checked for range or null on write.
 */
public class AutoVodItem {

    private String uuid;
    private String sactionUuid;
    private String coverImage;
    private int playNum;
    private int commentNum;
    private int hkCommentNum;
    private int likeNum;
    private String oriUrl;
    private int orientation;
    private int size;
    private String vodTag;
    private int vodType;
    private int height;
    private int width;
    /**
     * Marked with TransformHKParam, like name. copy() hands this value to the new item through
     * getVodPendantVo().
     */
    @TransformHKParam
    private AutoVodShortItem vodPendantVo;
    /**
     * May be null or empty. Only getMetaData applies the "-1" fallback, while copy() forwards the
     * raw field.
     */
    private String metaData;
    private String rcmdDataSource;
    private String sourceType;
    private String shareImage;
    private String shareTitle;
    private String shareSubTitle;
    private String shareUrl;
    private MiniShareInfo miniShare;
    /**
     * The only field with a non-zero default. An entry whose watermarkStatus is never set still
     * passes 1 into copy().
     */
    private int watermarkStatus = 1;
    private int complianceMarkType;
    private int isLike;
    @TransformHKParam
    private String name;
    private int isVip;
    private String serviceUuid;
    private String serviceHeadImage;
    private String serviceNumName;
    private String sideImage;

    private int shareNum;
    private String memberUuid;
    private String serviceName;
    private String nickName;
    private String headImage;
    /**
     * 动态所属人信息
     */
    private MemberInfoModel ownerMemberInfo;
    private int isThird;
    private int isHot;
    private int isTop;
    private int isSelected;
    private int isShare;
    private String downImage;
    private int duration;//时长
    private int userStatementType;

    /**
     * Builds a new AutoVideoItem on each call without changing this object. Several fields are
     * renamed on the way: commentNum becomes commentQty, likeNum becomes likeQty, isLike becomes
     * postLikeStatus, name becomes title, oriUrl becomes videoUrl and vodTag becomes tag. isHot,
     * isTop, isSelected, isShare, serviceHeadImage and serviceNumName are not carried over.
     */
    public AutoVideoItem copy() {
        AutoVideoItem item = new AutoVideoItem();
        item.setUuid(getUuid());
        item.setCommentQty(getCommentNum());
        item.setWidth(width);
        item.setHeight(height);
        // The thumbnail list always has exactly one element, the cover image. If coverImage is
        // null the list holds a single null rather than being empty.
        List<String> list = new ArrayList<>();
        list.add(getCoverImage());
        item.setThumb(list);
        item.setTitle(name);
        item.setVideoUrl(oriUrl);
        item.setPostLikeStatus(isLike);
        item.setServiceUuid(serviceUuid);
        item.setServiceName(serviceName);
        item.setLikeQty(likeNum);
        item.setShareNum(shareNum);
        // The cover image is passed both inside the thumb list and as its own value, so the two
        // always agree right after copy().
        item.setCoverImage(coverImage);
        item.setDownImage(downImage);
        item.setOrientation(orientation);
        item.setComplianceMarkType(complianceMarkType);
        item.setUserStatementType(userStatementType);
        item.setVodHkCommentNum(hkCommentNum);

        // isVip, isThird, playNum, sideImage and vodType travel in a separate model attached to
        // the item, not as direct fields of it.
        ExtendVertVideoInfoModel extendVertVideoInfoModel = new ExtendVertVideoInfoModel();
        extendVertVideoInfoModel.setIsVip(isVip);
        extendVertVideoInfoModel.setIsThird(isThird);
        extendVertVideoInfoModel.setPlayNum(playNum);
        extendVertVideoInfoModel.setSideImage(sideImage);
        extendVertVideoInfoModel.setVodType(vodType);
        item.setExtendVertVideoInfoModel(extendVertVideoInfoModel);

        item.setVodPendantVo(getVodPendantVo());

        // With an owner present, only the owner object is set, and dataType, source fields,
        // memberUuid, nickName and headImage keep whatever AutoVideoItem starts with. Without one,
        // dataType becomes 2 and serviceUuid and serviceName also fill the source uuid and name.
        if (ownerMemberInfo != null) {
            item.setOwnerMemberInfo(ownerMemberInfo);
        } else {
            item.setDataType(2);
            item.setSourceUuid(serviceUuid);
            item.setSourceName(serviceName);
            item.setMemberUuid(memberUuid);
            item.setNickName(nickName);
            item.setHeadImage(headImage);
        }

        item.setWidth(width);
        item.setHeight(height);
        item.setDuration(duration);
        item.setSize(size);
        item.setTag(vodTag);
        item.setSactionUuid(sactionUuid);
        // Uses the field directly, not getMetaData, so an empty metaData arrives as empty and not
        // as "-1".
        item.setMetaData(metaData);
        item.setRcmdDataSource(rcmdDataSource);
        item.setSourceType(sourceType);
        // Share values are read through their getters, which return the fields unchanged, so the
        // result matches reading the fields directly.
        item.setShareImage(getShareImage());
        item.setShareTitle(getShareTitle());
        item.setShareSubTitle(getShareSubTitle());
        item.setShareUrl(getShareUrl());
        item.setMiniShareInfo(getMiniShareInfo());
        // Forwards the current status, which is 1 unless setWatermarkStatus changed it.
        item.setWatermarkStatus(watermarkStatus);
        return item;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so null and "" both yield
     * "-1". A string of spaces such as " " is not empty and is returned as is.
     */
    public String getMetaData() {
        return TextUtils.isEmpty(metaData) ? "-1" : metaData;
    }


    public int getCommentNum() {
        return commentNum;
    }

    public int getComplianceMarkType() {
        return complianceMarkType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDownImage() {
        return downImage;
    }

    public int getDuration() {
        return duration;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A comment count kept apart from commentNum. copy() sends it to setVodHkCommentNum.
     */
    public int getHkCommentNum() {
        return hkCommentNum;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getIsThird() {
        return isThird;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    /**
     * The property name here differs from the field name miniShare.
     */
    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * May return null, in which case copy() falls back to the flat author fields.
     */
    public MemberInfoModel getOwnerMemberInfo() {
        return ownerMemberInfo;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getRcmdDataSource() {
        return rcmdDataSource;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public String getServiceHeadImage() {
        return serviceHeadImage;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceNumName() {
        return serviceNumName;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getShareNum() {
        return shareNum;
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

    public String getSideImage() {
        return sideImage;
    }

    public int getSize() {
        return size;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getUserStatementType() {
        return userStatementType;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns the stored reference, the same object copy() passes on.
     */
    public AutoVodShortItem getVodPendantVo() {
        return vodPendantVo;
    }

    public String getVodTag() {
        return vodTag;
    }

    public int getVodType() {
        return vodType;
    }

    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    public int getWidth() {
        return width;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setComplianceMarkType(int complianceMarkType) {
        this.complianceMarkType = complianceMarkType;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHkCommentNum(int hkCommentNum) {
        this.hkCommentNum = hkCommentNum;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    /**
     * Stores the value exactly as given. Null or empty input is replaced only when read through
     * getMetaData.
     */
    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    /**
     * Writes the miniShare field. Setting null removes the mini-share data that copy() forwards.
     */
    public void setMiniShareInfo(MiniShareInfo miniShare) {
        this.miniShare = miniShare;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Setting null here switches copy() to the branch that sets dataType to 2 and fills the source
     * fields.
     */
    public void setOwnerMemberInfo(MemberInfoModel ownerMemberInfo) {
        this.ownerMemberInfo = ownerMemberInfo;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setRcmdDataSource(String rcmdDataSource) {
        this.rcmdDataSource = rcmdDataSource;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setServiceHeadImage(String serviceHeadImage) {
        this.serviceHeadImage = serviceHeadImage;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceNumName(String serviceNumName) {
        this.serviceNumName = serviceNumName;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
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

    public void setSideImage(String sideImage) {
        this.sideImage = sideImage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Stored without checks and forwarded unchanged by copy().
     */
    public void setUserStatementType(int userStatementType) {
        this.userStatementType = userStatementType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Keeps the given reference, so a later change to that object shows in this entry and in items
     * copied from it.
     */
    public void setVodPendantVo(AutoVodShortItem vodPendantVo) {
        this.vodPendantVo = vodPendantVo;
    }

    public void setVodTag(String vodTag) {
        this.vodTag = vodTag;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    /**
     * Replaces the default of 1. Any int is accepted and later forwarded by copy().
     */
    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }

    /**
     * Accepts any int, including zero or negative values. copy() passes width to the new item as
     * it is.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
