/*
 * Serializable item for a related-content entry whose kind (article, video, group or topic) is
 * chosen by dataType, holding counters, media size, share data and source fields. Several getters
 * derive rather than pass through: they turn dataType into log codes or a prefix label, substitute
 * defaults for empty strings, or work out orientation from width and height. Callers should
 * therefore read through these getters rather than assume raw field values.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.MiniShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if every field type, MiniShareInfo included, is
 * itself Serializable.
 */
public class ListRelaVideoModel implements Serializable {
    private String author;
    private int collectionQty;               // 收藏总数
    private int collectionStatus = 0;        // 是否收藏

    private int commentQty;                  // 评论
    private int likeQty;                     // 点赞
    private int postLikeStatus;
    private long likeStartTime = 0;          // 点赞时间
    private boolean isLikeLoad = false;

    public String getDownImage() {
        // Falls back to coverImage when downImage is null or empty, so the result is still null
        // when both are unset.
        if (TextUtils.isEmpty(downImage)) {
            return coverImage;
        }
        return downImage;
    }

    /**
     * Maps dataType 0 to 3 onto 8 to 11, i.e. dataType + 8. Any other value, including the default
     * -1, gives -1.
     */
    public int getMddLogContentType(){
        if (getDataType() == 0) {
            return 8;
        }else if (getDataType() == 1) {
            return 9;
        }else if (getDataType() == 2) {
            return 10;
        }else if (getDataType() == 3) {
            return 11;
        }
        return -1;
    }

    public String getMetaData(){
        // A null or empty metaData is reported as "-1" instead of null.
        if (TextUtils.isEmpty(metaData)){
            return "-1";
        }
        return metaData;
    }

    public String getShareSubTitle(){
        // Returns a single space rather than null or an empty string when no subtitle is set.
        if (TextUtils.isEmpty(shareSubTitle)){
            return " ";
        }
        return shareSubTitle;
    }

    /**
     * Unlike getMddLogContentType this is not an offset: 0 gives 0, 1 gives 3, 2 gives 15 and 3
     * gives 14. Anything else, including the unset -1, gives -1.
     */
    public int getSourceLogType() {
        if (getDataType() == 0) {
            return 0;
        } else if (getDataType() == 1) {
            return 3;
        } else if (getDataType() == 2) {
            return 15;
        } else if (getDataType() == 3) {
            return 14;
        }
        return -1;
    }

    public int getVideoOrientation() {
        // When either dimension is 0, the stored orientation field is used, which starts at 1.
        // Otherwise the size decides: 720x1280 gives 1, while 1280x720 or a square 720x720 gives
        // 0.
        if (width == 0 || height == 0) {
            return orientation;
        } else {
            return isPortraitVideo() ? 1 : 0;
        }
    }

    private String coverImage;
    private String createTime ;
    private int duration;
    private int height = 0;
    private boolean isLight;
    private boolean isShowCoating;
    private String metaData;
    private int openType;
    /**
     * Read back directly only when width or height is 0; once both are known, getVideoOrientation
     * ignores this field.
     */
    private int orientation = 1;    //视频方向：1.竖  0.横
    private String photoName;
    private String photoUrl;
    private int postSourceContentType;
    private int postSourceType;
    private int showModeEnum;
    private String postSourceUuid;
    private String publishTime;
    private String rcmdDataSource;
    private int redirectType;
    private String sactionUuid;
    private String serviceName;
    private String serviceUuid;
    private int shareNum;
    private String shareSubTitle;

    private int showComment;
    private String showUrl;
    private int size;
    private String source;
    private String sourceName;
    private String sourceType;
    private String sourceUuid;
    private String subtitle;

    private List<String> thumb;
    private String title;
    private String uuid;
    private String videoUrl;
    private String vodUuid;
    /**
     * Starts at 1 rather than 0 when the value is never set.
     */
    private int watermarkStatus = 1;
    private String downImage;
    private int width = 0;
    /**
     * The default -1 is the unset state; getDataTypeStr, getMddLogContentType and getSourceLogType
     * all fall through to their default result for it.
     */
    private int dataType = -1;   //0:文章；1：视频；2：小组
    /**
     * Stays null until set, so getTagData may return null.
     */
    private List<String> tagData = null;

    private String shareImage;

    private String shareUrl;
    private String tag;
    private String shareTitle;
    private int viewType;
    private MiniShareInfo miniShare;

    public String getAuthor() {
        return author;
    }

    public int getCollectionQty() {
        return collectionQty;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public int getCommentQty() {
        return commentQty;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDataTypeStr() {
        // Labels values 0 to 3; any other value, including -1, yields an empty string.
        if (dataType == 0) {
            return "来自文章:";
        } else if (dataType == 1) {
            return "来自视频:";
        } else if (dataType == 2) {
            return "来自小组:";
        } else if (dataType == 3) {
            return "来自话题:";
        }
        return "";
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getLikeQty() {
        return likeQty;
    }

    public long getLikeStartTime() {
        return likeStartTime;
    }

    /**
     * The accessor pair is named MiniShareInfo but reads and writes the field miniShare.
     */
    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    public int getOpenType() {
        return openType;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPostLikeStatus() {
        return postLikeStatus;
    }

    public int getPostSourceContentType() {
        return postSourceContentType;
    }

    public int getPostSourceType() {
        return postSourceType;
    }

    public String getPostSourceUuid() {
        return postSourceUuid;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRcmdDataSource() {
        return rcmdDataSource;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public String getServiceName() {
        return serviceName;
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

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShowComment() {
        return showComment;
    }

    public int getShowModeEnum() {
        return showModeEnum;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public int getSize() {
        return size;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceUuid() {
        return sourceUuid;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getTagData() {
        return tagData;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
    public int getViewType() {
        return viewType;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    public int getWidth() {
        return width;
    }
    public boolean isLight() {
        return isLight;
    }

    public boolean isLikeLoad() {
        return isLikeLoad;
    }

    public boolean isPortraitVideo() {
        // True only when the video is strictly taller than wide; square or zero-sized videos count
        // as landscape.
        return width != 0 && height != 0 && height > width;
    }

    public boolean isShowCoating() {
        return isShowCoating;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollectionQty(int collectionQty) {
        this.collectionQty = collectionQty;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public void setCommentQty(int commentQty) {
        this.commentQty = commentQty;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Writes isLight; the boolean getters use the is-prefix names isLight, isLikeLoad and
     * isShowCoating.
     */
    public void setLight(boolean light) {
        isLight = light;
    }

    public void setLikeLoad(boolean likeLoad) {
        isLikeLoad = likeLoad;
    }

    public void setLikeQty(int likeQty) {
        // Negative counts are stored as 0, so likeQty set through this method is never below zero.
        if (likeQty < 0) {
            likeQty = 0;
        }
        this.likeQty = likeQty;
    }

    public void setLikeStartTime(long likeStartTime) {
        this.likeStartTime = likeStartTime;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setMiniShareInfo(MiniShareInfo miniShare) {
        this.miniShare = miniShare;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPostLikeStatus(int postLikeStatus) {
        this.postLikeStatus = postLikeStatus;
    }

    public void setPostSourceContentType(int postSourceContentType) {
        this.postSourceContentType = postSourceContentType;
    }

    public void setPostSourceType(int postSourceType) {
        this.postSourceType = postSourceType;
    }

    public void setPostSourceUuid(String postSourceUuid) {
        this.postSourceUuid = postSourceUuid;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRcmdDataSource(String rcmdDataSource) {
        this.rcmdDataSource = rcmdDataSource;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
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

    public void setShowCoating(boolean showCoating) {
        isShowCoating = showCoating;
    }

    public void setShowComment(int showComment) {
        this.showComment = showComment;
    }

    public void setShowModeEnum(int showModeEnum) {
        this.showModeEnum = showModeEnum;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceUuid(String sourceUuid) {
        this.sourceUuid = sourceUuid;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagData(List<String> tagData) {
        this.tagData = tagData;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
