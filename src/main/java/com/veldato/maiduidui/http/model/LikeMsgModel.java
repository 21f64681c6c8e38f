/*
 * Holds one like message: two sets of member identity fields, the media and text of the liked
 * content, the ids of the post and comment, and an optional embedded post. Most members are plain
 * accessors, and two getters derive values. getAtMemberList turns atInfoList into mention objects
 * and caches them in replyUsers on the first non-empty call. getDataSource prefers the embedded
 * post's data source over the own field, while getDataType reads only the own dataSource field, so
 * the two can disagree when postInfo is set.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.ClickSpanUtil;

/**
 * 赞我的消息实体
 */
public class LikeMsgModel {

    private String headImage;
    private String nickName;
    private String memberUuid;
    /**
     * The VIP flags and the VIP level default to 0 when never set.
     */
    private int isVodVip = 0;
    private int vipLevel = 0;
    private String coverImg;
    private String releaseTime;
    /**
     * A second member identity, parallel to memberUuid, headImage and nickName above; likeIsVodVip
     * also defaults to 0.
     */
    private String likeMemberUuid;
    private String likeHeadImage;
    private String likeNickName;
    private int likeIsVodVip = 0;
    private int status;
    private String videoUrl;
    private String audioUrl;
    private int dataType;
    private int sourceType;
    private String title;
    private List<String> imageArray;
    private int contentType;
    private String content;
    private String postUuid;
    private String postCommentUuid;
    private String uuid;
    /**
     * Source for getAtMemberList; this class has no setter for it.
     */
    private List<MemberInfoModel> atInfoList;
    /**
     * The own data source. getDataSource ignores it whenever postInfo is non-null, but getDataType
     * still reads it.
     */
    private DataSourceModel dataSource;
    private String faceUrl;
    private String likeTime;
    private PostModel postInfo;//帖子内容

    /**
     * Lazy cache filled by getAtMemberList; null means it has not been built yet.
     */
    private List<ClickSpanUtil.Mention> replyUsers;

    public List<ClickSpanUtil.Mention> getAtMemberList() {
        // A null or empty atInfoList gives null rather than an empty list, so callers must check
        // for null.
        if (atInfoList == null) {
            return null;
        }
        if (atInfoList.isEmpty()) {
            return null;
        }
        // Built only once: later calls return the same list even if atInfoList's contents change,
        // and the list is handed out mutable.
        if (replyUsers == null) {
            replyUsers = new ArrayList<>();
            for (MemberInfoModel atInfo : atInfoList) {
                // Each entry keeps the member's uuid and nickname in list order; the third
                // argument is always false.
                replyUsers.add(new ClickSpanUtil.Mention(atInfo.getUuid(),atInfo.getNickName(), false));
            }
        }
        return replyUsers;
    }

    public DataSourceModel getDataSource() {
        // When postInfo is non-null, its result is returned as is, with no fallback to the own
        // field.
        if (postInfo != null) {
            return postInfo.getDataSource();
        }
        return dataSource;
    }

    public int getDataType() {
        // Only the own dataSource field is consulted, and when it is set the stored dataType is
        // ignored. For example, setDataType(3) has no effect on this getter while dataSource is
        // non-null.
        if (dataSource != null) {
            return dataSource.getDataType();
        }
        return dataType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getHeadImage() {
        return headImage;
    }

    public List<String> getImageArray() {
        return imageArray;
    }

    public int getIsVodVip() {
        return isVodVip;
    }

    public String getLikeHeadImage() {
        return likeHeadImage;
    }

    public int getLikeIsVodVip() {
        return likeIsVodVip;
    }

    public String getLikeMemberUuid() {
        return likeMemberUuid;
    }

    public String getLikeNickName() {
        return likeNickName;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPostCommentUuid() {
        return postCommentUuid;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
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

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * Also switches getDataType from the stored dataType to this object's value.
     */
    public void setDataSource(DataSourceModel dataSource) {
        this.dataSource = dataSource;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setImageArray(List<String> imageArray) {
        this.imageArray = imageArray;
    }

    public void setIsVodVip(int isVodVip) {
        this.isVodVip = isVodVip;
    }

    public void setLikeHeadImage(String likeHeadImage) {
        this.likeHeadImage = likeHeadImage;
    }

    public void setLikeIsVodVip(int likeIsVodVip) {
        this.likeIsVodVip = likeIsVodVip;
    }

    public void setLikeMemberUuid(String likeMemberUuid) {
        this.likeMemberUuid = likeMemberUuid;
    }

    public void setLikeNickName(String likeNickName) {
        this.likeNickName = likeNickName;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostCommentUuid(String postCommentUuid) {
        this.postCommentUuid = postCommentUuid;
    }

    /**
     * A non-null post makes getDataSource return the post's data source instead of the own field.
     */
    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
