/*
 * Serializable bundle of what a share action needs: link, texts, images, share type, in-app share
 * target, mini share data, report flag and dialog dim amount. Callers fill it through setters and
 * read it back through getters. getSubTitle never returns an empty value, and
 * setShareURLWithEpisodeNum rewrites the stored link in place. copyForReport builds a new object
 * holding every field except postModel, with its own imageUrls array but the same MiniShareInfo
 * object, and takes the report flag from its argument.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.MiniShareInfo;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    /**
     * Values meant for shareType. The class never checks shareType against them, and an unset
     * shareType is 0, which equals TYPE_URL.
     */
    public static final int TYPE_URL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GIF = 2;
    /**
     * Default for dialogDimAmount, applied by the field initializer and carried over by
     * copyForReport.
     */
    public static final float DEFAULT_DIALOG_DIM_AMOUNT = 0.5f;

    private String shareURL;

    private String icon;

    private String name;

    private String title;

    private String subTitle;

    private String description;

    /**
     * 分享的图片，支持一次分享多个
     */
    private String[] imageUrls;

    /**
     * 视频分享标题
     */
    private String mVideoShareTitle;
    /**
     * 分享类型
     */
    private int shareType;

    /**
     * 是否允许转发
     */
    private boolean enableToForward = true;

    //inner share

    private int innerShareContentType = -1;

    private String innerShareContentUuid;

    public int getForceUiModeNight() {
        return forceUiModeNight;
    }

    public void setForceUiModeNight(int forceUiModeNight) {
        this.forceUiModeNight = forceUiModeNight;
    }

    /**
     * Starts at 0 and is copied by copyForReport. The class attaches no meaning to its values.
     */
    private int forceUiModeNight;

    /**
     * transient, so Java serialization skips it and a deserialized ShareInfo has null here.
     * copyForReport does not copy it either.
     */
    private transient PostModel postModel;

    public PostModel getPostModel() {
        return postModel;
    }

    public void setPostModel(PostModel postModel) {
        this.postModel = postModel;
    }


    public float getDialogDimAmount() {
        return dialogDimAmount;
    }

    public void setDialogDimAmount(float dialogDimAmount) {
        this.dialogDimAmount = dialogDimAmount;
    }

    /**
     * Field initializers run for every new instance, so a clone made by copyForReport also starts
     * at 0.5 before the copied value overwrites it.
     */
    private float dialogDimAmount = DEFAULT_DIALOG_DIM_AMOUNT;

    /**
     * A non-null value is what makes canShareToMini return true.
     */
    private MiniShareInfo miniShareInfo;


    // 是否显示 "举报" Action 按钮
    private boolean isShowReportAction = false;

    /**
     * @param isShowReport 是否显示 "举报" Action 按钮
     * @return 此类的一个克隆体（注意：并不会调用任何的赋值函数）
     */
    public ShareInfo copyForReport(boolean isShowReport) {
        // Writes fields directly rather than through setters, so no setter logic runs. Apart from
        // the shared MiniShareInfo, the caller can change the copy without touching this object.
        ShareInfo clone = new ShareInfo();
        clone.shareType = shareType;

        clone.shareURL = shareURL;
        clone.icon = icon;
        clone.name = name;
        clone.title = title;
        clone.subTitle = subTitle;
        clone.description = description;

        // Array clone gives the copy its own array, so replacing an entry in one array does not
        // show in the other. The strings inside are shared, and a null array stays null in the
        // copy.
        if (imageUrls != null) {
            clone.imageUrls = imageUrls.clone();
        }

        clone.mVideoShareTitle = mVideoShareTitle;
        clone.enableToForward = enableToForward;
        clone.innerShareContentType = innerShareContentType;
        clone.innerShareContentUuid = innerShareContentUuid;
        clone.forceUiModeNight = forceUiModeNight;

        clone.dialogDimAmount = dialogDimAmount;

        // Shares the reference instead of building a new MiniShareInfo. When it is null, the clone
        // keeps its default null.
        if (miniShareInfo != null) {
            clone.miniShareInfo = miniShareInfo;
        }

        // The only field taken from the argument instead of from this object.
        clone.isShowReportAction = isShowReport;
        return clone;
    }

    public String getSubTitle() {
        // TextUtils.isEmpty treats null and "" alike, so both yield a single space and callers
        // never get null or an empty string.
        if (TextUtils.isEmpty(subTitle)) {
            return " ";
        }
        return subTitle;
    }

    /**
     * Sets or replaces a num query parameter in shareURL. It does nothing when shareURL is null or
     * empty.
     */
    public void setShareURLWithEpisodeNum(int episodeNum) {
        if (!TextUtils.isEmpty(shareURL)) {
            if (shareURL.contains("&num=")) {
                // Keeps everything up to and including the last "&num=" and appends the number,
                // which drops anything after it: "a?x=1&num=3&y=2" with 5 becomes "a?x=1&num=5".
                shareURL = shareURL.substring(0, shareURL.lastIndexOf("&num=") + "&num=".length()) + episodeNum;
            } else if (shareURL.contains("?num=")) {
                // Same cut when num is the first parameter: "a?num=3" with 7 gives "a?num=7".
                shareURL = shareURL.substring(0, shareURL.lastIndexOf("?num=") + "?num=".length()) + episodeNum;
            } else {
                // With no num yet, it is added as another parameter when a query already exists,
                // otherwise it starts the query: "a?x=1" with 2 gives "a?x=1&num=2", and "a" gives
                // "a?num=2".
                if (shareURL.contains("?"))
                    shareURL += "&num=" + episodeNum;
                else
                    shareURL += "?num=" + episodeNum;
            }
        }

    }

    public boolean canShareToMini() {
        return miniShareInfo != null;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public int getInnerShareContentType() {
        return innerShareContentType;
    }

    public String getInnerShareContentUuid() {
        return innerShareContentUuid;
    }

    public MiniShareInfo getMiniShareInfo() {
        return miniShareInfo;
    }

    public String getName() {
        return name;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoShareTitle() {
        return mVideoShareTitle;
    }

    /**
     * True only for content types 0, 1, 6, 7, 8, 10, 11 and 12. The default innerShareContentType
     * of -1 gives false.
     */
    public boolean isEnableShareToChat() {
        return innerShareContentType == 0 ||
                innerShareContentType == 1 ||
                innerShareContentType == 6 ||
                innerShareContentType == 7 ||
                innerShareContentType == 8 ||
                innerShareContentType == 11 ||
                innerShareContentType == 10 ||
                innerShareContentType == 12;
    }

    public boolean isEnableToForward() {
        return enableToForward;
    }

    public boolean isShowReportAction() {
        return isShowReportAction;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Stores the caller's array itself, and getImageUrls hands back that same array, so changes
     * made outside show here.
     */
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setInnerShareContentType(int innerShareContentType) {
        this.innerShareContentType = innerShareContentType;
    }

    public void setInnerShareContentUuid(String innerShareContentUuid) {
        this.innerShareContentUuid = innerShareContentUuid;
    }

    public void setMiniShareInfo(MiniShareInfo miniShareInfo) {
        this.miniShareInfo = miniShareInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public void setShowReportAction(boolean showReportAction) {
        isShowReportAction = showReportAction;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoShareTitle(String videoShareTitle) {
        this.mVideoShareTitle = videoShareTitle;
    }

}
