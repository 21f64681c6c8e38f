/*
 * Holds the data for one comment: author fields, counters, media details, nested post and comment
 * objects, and an optional data source. Most members are plain accessors. A few build values
 * lazily, or fall back to a default so callers get a fixed value instead of null. getAtMemberList
 * builds a mention list from atInfoList and caches it, and getThumbnailArr splits the
 * comma-separated thumbnail string into a cached list. The logging getters forward to
 * DataSourceModel when one is set, and otherwise return -1 or "-1".
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util5.ClickSpanUtil;

/**
 * Extends BaseContentModel and overrides its like-state and like-count accessors, so those read
 * and write this class's own isLike and likeNum fields.
 */
public class CommentModel extends BaseContentModel {
    //评论uuid
    private String uuid;
    //帖子uuid
    private String postUuid;
    //评论人uuid
    private String memberUuid;
    //评论人昵称
    private String memberName;
    //评论人头像
    private String memberImage;
    //评论内容
    private String content;
    //评论类型
    private int commentType;
    //点赞数量
    private int likeNum;
    //评论数量
    private int commentNum;
    //是否点赞
    private int isLike;
    //创建时间
    private String publishTime;
    //是否置顶
    private int isTop;
    // 是否精选
    private int isSelected;
    //是否删除
    private int isDel;
    //子评论数量
    private int subNum;
    //帖子内容
    private PostModel post;
    //评论内容
    private CommentModel comment;
    //子评论内容
    private CommentModel subPostComment;

    /**
     * Selects what getReplyContentText returns: 0 gives the text content, 1 the image label, 2 the
     * video label, 3 the audio label, and any other value the unknown-type label.
     */
    private int contentType;
    private String coverImg;
    private String videoUrl;
    private String audioUrl;
    private int audioTime = 0;
    private int duration;
    private int orientation;
    private int size;
    private String thumbnail;
    private String downImage;
    private int width;
    private int height;
    private List<String> imageArray;
    private String ipAttribution;

    /**
     * Optional; when it is null, both VIP getters below report the owner as not a VIP.
     */
    private MemberInfoModel ownerMemberInfo;
    private int isHotReply;       //是否是 热评
    /**
     * Filled on the first getAtMemberList call and reused after that. It is not rebuilt if
     * atInfoList later changes.
     */
    private List<ClickSpanUtil.Mention> replyUsers;       //评论中@的用户集合
    private List<MemberInfoModel> atInfoList;
    /**
     * Source of this comment; when null, the three log getters fall back to -1 or "-1".
     */
    @TransformHKParam
    private DataSourceModel dataSource;//热评来源信息
    private boolean isTopHotItem = false;
    private int vipLevel = 0;

    public String getCommentMemberUuid() {
        return commentMemberUuid;
    }

    public void setCommentMemberUuid(String commentMemberUuid) {
        this.commentMemberUuid = commentMemberUuid;
    }

    private String commentMemberUuid;
    private String commentMemberName;
    private String commentMemberImage;

    public String getCommentMemberName() {
        return commentMemberName;
    }

    public void setCommentMemberName(String commentMemberName) {
        this.commentMemberName = commentMemberName;
    }

    public String getCommentMemberImage() {
        return commentMemberImage;
    }

    public void setCommentMemberImage(String commentMemberImage) {
        this.commentMemberImage = commentMemberImage;
    }

    /**
     * Returns null, not an empty list, when atInfoList is null or empty, so callers must
     * null-check. Otherwise the first call turns each MemberInfoModel into a Mention built from
     * its uuid and nick name, with the third argument true, and caches the result in replyUsers.
     * For example, two entries give a two-element list, and later calls return that same list.
     */
    public List<ClickSpanUtil.Mention> getAtMemberList() {
        if (atInfoList == null) {
            return null;
        }
        if (atInfoList.isEmpty()) {
            return null;
        }
        if (this.replyUsers == null) {
            this.replyUsers = new ArrayList<>();
            for (MemberInfoModel info : atInfoList) {
                ClickSpanUtil.Mention mention = new ClickSpanUtil.Mention(info.getUuid(), info.getNickName(), true);
                replyUsers.add(mention);
            }
        }
        return replyUsers;
    }

    /**
     * Only text comments (type 0) return content. Media types return a fixed prompt label, so
     * contentType 2 yields the video label even when content is set.
     */
    public String getReplyContentText() {
        if (contentType == 0) {
            return content;
        }
        if (contentType == 1) {
            return "查看图片";
        }
        if (contentType == 2) {
            return "播放视频";
        }
        if (contentType == 3) {
            return "播放音频";
        }
        return "未知类型";
    }

    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }

    /**
     * Starts at 1 rather than the int default of 0.
     */
    private int watermarkStatus = 1;
    /**
     * Starts as "-1", and getMetaData also turns a stored null, such as one passed to setMetaData,
     * back into "-1". Readers therefore see "-1" as the no-value marker, never null.
     */
    private String metaData="-1";

    @Override
    public int getIsLike() {
        return isLike;
    }

    @Override
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @Override
    public int getLikeNum() {
        return likeNum;
    }

    @Override
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Returns 0 when imageArray is null, so callers can size an image grid without a null check.
     */
    public int getImageSize() {
        if (imageArray == null)
            return 0;
        return imageArray.size();
    }

    public String getIpAttribution() {
        return ipAttribution;
    }

    public void setIpAttribution(String ipAttribution) {
        this.ipAttribution = ipAttribution;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Marked transient, so it stays out of the serialized form. It is a derived cache that
     * getThumbnailArr rebuilds from thumbnail.
     */
    transient private List<String> thumbnailArr;

    /**
     * Built once from the comma-separated thumbnail string. "a.jpg,b.jpg" gives two entries, and
     * "a,b," also gives two, because split drops trailing empty strings. A null or empty thumbnail
     * gives an empty list, not null. Later calls return the cached list unchanged.
     */
    public List<String> getThumbnailArr() {
        if (thumbnailArr == null) {
            thumbnailArr = new ArrayList<>();
            if (!TextUtils.isEmpty(thumbnail)) {
                String[] arr = thumbnail.split(",");
                if (arr != null && arr.length > 0) {
                    thumbnailArr.addAll(Arrays.asList(arr));
                }
            }
        }
        return thumbnailArr;
    }

    public String getDownImage() {
        return downImage;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<String> getImageArray() {
        return imageArray;
    }

    public void setImageArray(List<String> imageArray) {
        this.imageArray = imageArray;
    }

    /**
     * Delegates to DataSourceModel, which maps the source type to a log code. With no data source
     * the result is -1, the same value that mapping uses for unmapped types.
     */
    public int getMainSourceLogType() {
        if (dataSource == null) {
            return -1;
        }
        return dataSource.getMainSourceLogType();
    }

    /**
     * Returns the string "-1" when no data source is set. A data source whose uuid is null still
     * yields null here.
     */
    public String getLogSourceDataUuid() {
        if (dataSource == null) {
            return "-1";
        }
        return dataSource.getUuid();
    }

    /**
     * Same fallback pattern as getMainSourceLogType, but for the content-type log code.
     */
    public int getMddLogContentType() {
        if (dataSource == null) {
            return -1;
        }
        return dataSource.getMddLogContentType();
    }

    /**
     * A missing ownerMemberInfo reads as 0.
     */
    public int getIsVodVip() {
        if (ownerMemberInfo == null) {
            return 0;
        }
        return ownerMemberInfo.getIsVodVip();
    }

    /**
     * Boolean form of getIsVodVip: only the flag value 1 counts as true, so any other value, or a
     * missing owner, gives false.
     */
    public boolean isOwmerMemberVodVip() {
        if (ownerMemberInfo == null) {
            return false;
        }
        return (ownerMemberInfo.getIsVodVip() == 1);
    }

    public DataSourceModel getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSourceModel dataSource) {
        this.dataSource = dataSource;
    }

    public boolean isTopHotItem() {
        return isTopHotItem;
    }

    public void setTopHotItem(boolean topHotItem) {
        isTopHotItem = topHotItem;
    }

    /**
     * Returns "" instead of null, so callers can compare or concatenate without a check. setUuid
     * still stores a null exactly as given.
     */
    public String getUuid() {
        if (uuid == null)
            return "";
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }


    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getSubNum() {
        return subNum;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

    public PostModel getPost() {
        return post;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }

    public CommentModel getComment() {
        return comment;
    }

    public void setComment(CommentModel comment) {
        this.comment = comment;
    }

    public CommentModel getSubPostComment() {
        return subPostComment;
    }

    public void setSubPostComment(CommentModel subPostComment) {
        this.subPostComment = subPostComment;
    }

    public int getIsHotReply() {
        return isHotReply;
    }

    public void setIsHotReply(int isHotReply) {
        this.isHotReply = isHotReply;
    }

    public MemberInfoModel getOwnerMemberInfo() {
        return ownerMemberInfo;
    }

    public void setOwnerMemberInfo(MemberInfoModel ownerMemberInfo) {
        this.ownerMemberInfo = ownerMemberInfo;
    }

    public long getFaceUuid() {
        return faceUuid;
    }

    public void setFaceUuid(long faceUuid) {
        this.faceUuid = faceUuid;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    //回复勋章
    private long faceUuid;
    private String faceUrl;

    public String getMetaData() {
        if(this.metaData==null){
            return "-1";
        }
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
