/*
 * Carries one content item's data, including ids, media and thumbnail info, share fields, counters
 * and per-item view flags such as the check and playing state. toBean builds it from a string and
 * yields null for empty input or any parse failure. It meets BaseContentModel's like contract by
 * turning the boolean isLike into 1 or 0 and routing like counts through likeQty, and meets
 * ISearchModel's contract through uuid and the search-result flags. A few getters substitute
 * fallbacks for empty values. clearOtherData later nulls the heavier fields, after which their
 * getters return null.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;

import java.util.ArrayList;
import java.util.Arrays;

import app.util5.JsonUtils2;

public class ArticleModel extends BaseContentModel implements ISearchModel {
    /**
     * uuid is what getIdentity returns; it and classUuid start as empty strings rather than null.
     */
    @NonNull
    private String uuid = "";
    @NonNull
    private String classUuid = "";
    private String videoUrl = "";
    //视频编号
    private String vodUuid = "";
    /**
     * showModeEnum and redirectType are plain int codes with no checks or defaults here, starting
     * at 0.
     */
    private int showModeEnum;
    private int redirectType;
    private String content = "";
    private String serviceUuid = "";
    /**
     * topicUuid through postUuid have no initializer and stay null until set, unlike the
     * empty-string defaults around them.
     */
    private String topicUuid;
    private String themeUuid;
    private String subjectUuid;
    private String serviceHeadImage;
    private String postUuid;
    private String serviceName = "";
    //帖子点击跳转
    private String showUrl = "";
    private String publishTime = "";
    /**
     * Reached only through getMiniShareInfo and setMiniShareInfo, whose names differ from the
     * field's, and left null until set.
     */
    private MiniShareInfo miniShare;

    private String descript = "";
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareIcon = "";
    private String shareDescript = "";
    private String createTime = "";
    private String group_uuid = "";
    private String title = "";
    private String subtitle = "";
    /**
     * 文章源网址
     */
    private String source = "";
    private String author = "";
    private MemberInfoModel ownerMemberInfo;
    /**
     * Defaults to "-1", the same value getMetaData substitutes for null.
     */
    private String metaData = "-1";
    /**
     * Starts at 1, matching ArticleTag's default.
     */
    private int watermarkStatus = 1;

    private String coverImage;
    private int showComment;
    /**
     * The counters start at 0, and none is computed from another field in this class.
     */
    private int commentQty;
    private int likeQty;
    private int clickQty;
    //收藏量
    private int collectionQty;
    //推荐运营分数
    private int recommend;
    private int hot;
    private int artTop;
    /**
     * Stored as a boolean but also exposed as an int through getIsLike and setIsLike for the
     * base-class contract.
     */
    private boolean isLike;
    private boolean isCollection;
    //编辑模式，是否选中标志
    private boolean isCheck;
    //是否为正在播放状态
    private boolean isVideoPlaying;
    /**
     * Items are ArticleTag entries; the list starts null and clearOtherData sets it back to null.
     */
    private ArrayList<ArticleTag> similarList;
    //话题tag
    private String tag;
    private int shareNum;
    private String likeTime;
    private int moduleId;
    private int width;
    private int height;
    private int duration;
    private int size;
    //九宫切图图片地址
    private String[] thumb;
    /**
     * A single string kept beside the thumb array; getPhotoSize counts only thumb, so setting
     * thumbs alone leaves the count at 0.
     */
    private String thumbs;
    /**
     * moduleItemPosition belongs to the ISearchModel contract, while itemPosition is a separate
     * position with plain accessors; neither is updated by the other.
     */
    private int moduleItemPosition;
    private int itemPosition;
    private String moduleUuid;
    private String sourceType;
    //跳转URL
    private String routeUrl;
    private int seq;
    /**
     * Both search flags start false and are set through the ISearchModel setters.
     */
    private boolean isExactSearchResult;
    private boolean isArtistSearchResult;
    /**
     * Kept apart from the int hot field; neither field's accessors touch the other.
     */
    private long hotValue;

    /**
     * Returns null for null or empty input without trying to parse it.
     */
    public static ArticleModel toBean(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {

            return JsonUtils2.fromJson3(ArticleModel.class, data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Nulls the owner info, content body, thumbnails, subtitle, source, author and similar list,
     * leaving ids, counters and share fields as they were. Afterwards getContent, getSubtitle,
     * getSource and getAuthor return null instead of their empty-string defaults. getPhotoSize
     * returns 0, getOwnerMemberInfo and getSimilarList return null, and toString prints "null" for
     * each of these. Only setting each field again restores them.
     */
    public void clearOtherData() {
        ownerMemberInfo = null;
        content = null;
        thumb = null;
        thumbs = null;
        subtitle = null;
        source = null;
        author = null;
        similarList = null;
    }

    /**
     * Counts entries in thumb and treats a null array as 0; an array of three entries gives 3
     * whatever they hold.
     */
    public int getPhotoSize() {
        if (thumb == null) {
            return 0;
        }
        return thumb.length;
    }

    /**
     * Never returns null or empty: both become a single space, so "" comes back as " " while "abc"
     * comes back unchanged.
     */
    public String getShareDescript() {
        if (TextUtils.isEmpty(shareDescript)) {
            return " ";
        }
        return shareDescript;
    }

    /**
     * Null or empty sourceType comes back as "-1", so callers always get a non-empty string.
     */
    public String getSourceType() {
        return TextUtils.isEmpty(sourceType) ? "-1" : sourceType;
    }

    /**
     * Maps null to an empty string, so a null passed to setTitle never reaches callers of this
     * getter.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Prints the raw fields, so shareDescript, sourceType and title appear without the getter
     * fallbacks. It leaves out miniShare, metaData, watermarkStatus, shareNum, moduleId, routeUrl,
     * hotValue, both search flags and the base-class fields. thumb goes through Arrays.toString so
     * its entries show, and similarList prints each ArticleTag through that class's toString.
     */
    @Override
    public String toString() {
        return "ArticleModel{" +
                "uuid='" + uuid + '\'' +
                ", classUuid='" + classUuid + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", vodUuid='" + vodUuid + '\'' +
                ", showModeEnum=" + showModeEnum +
                ", redirectType=" + redirectType +
                ", content='" + content + '\'' +
                ", serviceUuid='" + serviceUuid + '\'' +
                ", topicUuid='" + topicUuid + '\'' +
                ", themeUuid='" + themeUuid + '\'' +
                ", subjectUuid='" + subjectUuid + '\'' +
                ", serviceHeadImage='" + serviceHeadImage + '\'' +
                ", postUuid='" + postUuid + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", showUrl='" + showUrl + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", thumb=" + Arrays.toString(thumb) +
                ", thumbs='" + thumbs + '\'' +
                ", descript='" + descript + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareIcon='" + shareIcon + '\'' +
                ", shareDescript='" + shareDescript + '\'' +
                ", createTime='" + createTime + '\'' +
                ", group_uuid='" + group_uuid + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", source='" + source + '\'' +
                ", author='" + author + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", showComment=" + showComment +
                ", commentQty=" + commentQty +
                ", likeQty=" + likeQty +
                ", clickQty=" + clickQty +
                ", collectionQty=" + collectionQty +
                ", recommend=" + recommend +
                ", hot=" + hot +
                ", artTop=" + artTop +
                ", isLike=" + isLike +
                ", isCollection=" + isCollection +
                ", isCheck=" + isCheck +
                ", isVideoPlaying=" + isVideoPlaying +
                ", similarList=" + similarList +
                ", tag='" + tag + '\'' +
                ", likeTime='" + likeTime + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", size=" + size +
                ", moduleItemPosition=" + moduleItemPosition +
                ", itemPosition=" + itemPosition +
                ", moduleUuid='" + moduleUuid + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", seq=" + seq +
                ", ownerMemberInfo=" + ownerMemberInfo +
                '}';
    }

    public int getArtTop() {
        return artTop;
    }

    public String getAuthor() {
        return author;
    }

    public String getClassUuid() {
        return classUuid;
    }

    public int getClickQty() {
        return clickQty;
    }

    public int getCollectionQty() {
        return collectionQty;
    }

    public int getCommentQty() {
        return commentQty;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescript() {
        return descript;
    }

    public int getDuration() {
        return duration;
    }

    public String getGroup_uuid() {
        return group_uuid;
    }

    public int getHeight() {
        return height;
    }

    public int getHot() {
        return hot;
    }

    public long getHotValue() {
        return hotValue;
    }

    /**
     * The ISearchModel identity is the uuid field, so setUuid changes what this returns.
     */
    @Override
    public String getIdentity() {
        return uuid;
    }

    /**
     * Turns the boolean into the base class's int form: true gives 1, false gives 0.
     */
    @Override
    public int getIsLike() {
        return isLike ? 1 : 0;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Reads likeQty, the same field as getLikeQty.
     */
    @Override
    public int getLikeNum() {
        return likeQty;
    }

    public int getLikeQty() {
        return likeQty;
    }

    public String getLikeTime() {
        return likeTime;
    }

    /**
     * Only null is replaced; an empty string stored through setMetaData comes back empty.
     */
    public String getMetaData() {
        return metaData == null ? "-1" : metaData;
    }

    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    @Override
    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public MemberInfoModel getOwnerMemberInfo() {
        return ownerMemberInfo;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    @Override
    public int getSeq() {
        return seq;
    }

    public String getServiceHeadImage() {
        return serviceHeadImage;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getShareIcon() {
        return shareIcon;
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

    /**
     * Returns the list itself, so changes made by the caller show up here; null after
     * clearOtherData.
     */
    public ArrayList<ArticleTag> getSimilarList() {
        return similarList;
    }

    public int getSize() {
        return size;
    }

    public String getSource() {
        return source;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    /**
     * Returns the stored array itself, so edits made by the caller change what getPhotoSize and
     * toString see.
     */
    public String[] getThumb() {
        return thumb;
    }

    public String getThumbs() {
        return thumbs;
    }

    public String getTopicUuid() {
        return topicUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideoUrl() {
        return videoUrl;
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

    @Override
    public boolean isArtistSearchResult() {
        return isArtistSearchResult;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isCollection() {
        return isCollection;
    }

    @Override
    public boolean isExactSearchResult() {
        return isExactSearchResult;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    public void setArtTop(int artTop) {
        this.artTop = artTop;
    }

    @Override
    public void setArtistSearchResult(boolean artistSearchResult) {
        isArtistSearchResult = artistSearchResult;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }

    public void setClickQty(int clickQty) {
        this.clickQty = clickQty;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setCollectionQty(int collectionQty) {
        this.collectionQty = collectionQty;
    }

    public void setCommentQty(int commentQty) {
        this.commentQty = commentQty;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setExactSearchResult(boolean exactSearchResult) {
        isExactSearchResult = exactSearchResult;
    }

    public void setGroup_uuid(String group_uuid) {
        this.group_uuid = group_uuid;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    /**
     * Only exactly 1 means liked: 1 sets true while 0, 2 or -1 set false, so after setIsLike(2)
     * getIsLike returns 0.
     */
    @Override
    public void setIsLike(int isLike) {
        this.isLike = isLike == 1;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Boolean form of setIsLike; both write the isLike field.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * Writes likeQty just as setLikeQty does, so whichever runs last decides the count.
     */
    @Override
    public void setLikeNum(int falseNum) {
        this.likeQty = falseNum;
    }

    public void setLikeQty(int likeQty) {
        this.likeQty = likeQty;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    /**
     * Accepts null; getMetaData then reports "-1".
     */
    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setMiniShareInfo(MiniShareInfo miniShareInfo) {
        this.miniShare = miniShareInfo;
    }

    @Override
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setOwnerMemberInfo(MemberInfoModel ownerMemberInfo) {
        this.ownerMemberInfo = ownerMemberInfo;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    @Override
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

    /**
     * Accepts null or empty, which getShareDescript then reports as a single space.
     */
    public void setShareDescript(String shareDescript) {
        this.shareDescript = shareDescript;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    /**
     * Keeps the list reference given, so later changes to that list show through getSimilarList.
     */
    public void setSimilarList(ArrayList<ArticleTag> similarList) {
        this.similarList = similarList;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Null or empty here makes getSourceType report "-1".
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    /**
     * Keeps the given array reference, so getPhotoSize reflects its length at once and null makes
     * it 0.
     */
    public void setThumb(String[] thumb) {
        this.thumb = thumb;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoPlaying(boolean videoPlaying) {
        isVideoPlaying = videoPlaying;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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
