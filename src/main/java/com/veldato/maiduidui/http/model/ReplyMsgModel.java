/*
 * Holds one reply-message record as two parallel sets of fields: one set without a prefix, and one
 * prefixed with reply that also carries like and comment counters. Most accessors read or write
 * their field directly. The exceptions are four. getContent, getNickName and getReplyContent turn
 * empty text into "". getAtMemberList builds mention objects from atInfoList once and caches them.
 * getDataSource lets the embedded post's data source override the local one.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.ClickSpanUtil;

public class ReplyMsgModel {

    private String memberUuid;
    private String faceUrl;
    private String nickName;
    private long audioTime;
    private String coverImg;
    private int contentType;
    private List<String> imageArray;
    private String videoUrl;
    private String audioUrl;
    private String content;
    private String uuid;
    private String postCommentUuid;
    /**
     * Nested member info whose own getMemberName also maps a null or empty name to "".
     */
    private ReplyMsgPostCommentInfo postCommentComment;
    private String postUuid;
    /**
     * When non-null, getDataSource takes its value from this post instead of from the dataSource
     * field.
     */
    private PostModel postInfo;
    /**
     * vipLevel, isVodVip and replyIsVodVip read 0 until a setter or other filling code assigns
     * them.
     */
    private int vipLevel = 0;
    private int isVodVip = 0;

    private String headImage;

    private int sourceType;
    private int status;

    private String title;

    private String replyMemberUuid;
    private String replyNickName;
    private String replyFaceUrl;
    private int replyIsVodVip = 0;
    private String replyHeadImage;
    private String replyTime;
    private long replyAudioTime;
    private String replyCoverImg;
    private int replyContentType;
    private List<String> replyImageArray;
    private String replyVideoUrl;
    private String replyAudioUrl;
    private String replyContent;
    private String replyCommentUuid;
    private int replyLikeNum;
    private int replyCommentNum;
    private int replyIsLike;
    /**
     * Raw mention entries; getAtMemberList reads only each entry's uuid and nickname from them.
     */
    private List<MemberInfoModel> atInfoList;
    private List<ClickSpanUtil.Mention> replyUsers; // 本地把MemberInfoModel转成ClickSpanUtil.Mention后的缓存
    private int dataType;
    /**
     * Returned by getDataSource only while postInfo is null, but getDataType reads it whatever
     * postInfo holds.
     */
    private DataSourceModel dataSource;

    /**
     * Returns null, not an empty list, when atInfoList is null or empty; otherwise returns the
     * cached replyUsers list, building it on the first call.
     */
    public List<ClickSpanUtil.Mention> getAtMemberList() {
        if (this.atInfoList == null) {
            return null;
        } else if (this.atInfoList.isEmpty()) {
            return null;
        }
        // The cache is filled once; every later call returns the same list object without reading
        // atInfoList again.
        if (this.replyUsers == null) {
            replyUsers = new ArrayList<>();
            for (MemberInfoModel memberInfoModel : this.atInfoList) {
                // Each member becomes one mention built from its uuid and nickname with the flag
                // false, in atInfoList order, so two members give a two-element list in the same
                // order.
                ClickSpanUtil.Mention userLance = new ClickSpanUtil.Mention(memberInfoModel.getUuid(), memberInfoModel.getNickName(), false);
                replyUsers.add(userLance);
            }
        }
        return replyUsers;
    }

    /**
     * TextUtils.isEmpty is true for null and "", so both read back as "" and callers need no null
     * check; whitespace-only text is returned unchanged.
     */
    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            // 这里将显示文本为空的异常处理
            return "";
        } else {
            return content;
        }
    }

    /**
     * Uses the post's data source whenever postInfo is set, even if that call returns null; the
     * dataSource field is the result only when postInfo is null.
     */
    public DataSourceModel getDataSource() {
        if (this.postInfo != null) {
            return this.postInfo.getDataSource();
        }
        return dataSource;
    }

    /**
     * Reads the type from the dataSource field, not through getDataSource, so a post's data source
     * never affects it; the dataType field is used only when dataSource is null, for example
     * dataSource null and dataType 2 gives 2.
     */
    public int getDataType() {
        if (this.dataSource != null) {
            return this.dataSource.getDataType();
        }
        return dataType;
    }

    /**
     * Same empty-to-"" rule as getContent; getReplyNickName has no such rule and can return null.
     */
    public String getNickName() {
        if (TextUtils.isEmpty(nickName)) {
            // 这里将显示文本为空的异常处理
            return "";
        } else {
            return nickName;
        }
    }

    /**
     * Applies the same empty-to-"" rule to the reply text, so a null replyContent reads back as
     * "".
     */
    public String getReplyContent() {
        if (TextUtils.isEmpty(replyContent)) {
            // 这里将显示文本为空的异常处理
            return "";
        } else {
            return replyContent;
        }
    }

    public long getAudioTime() {
        return audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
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

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object; null if never set.
     */
    public List<String> getImageArray() {
        return imageArray;
    }

    public int getIsVodVip() {
        return isVodVip;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public ReplyMsgPostCommentInfo getPostCommentComment() {
        return postCommentComment;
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

    public long getReplyAudioTime() {
        return replyAudioTime;
    }

    public String getReplyAudioUrl() {
        return replyAudioUrl;
    }

    public int getReplyCommentNum() {
        return replyCommentNum;
    }

    public String getReplyCommentUuid() {
        return replyCommentUuid;
    }

    public int getReplyContentType() {
        return replyContentType;
    }

    public String getReplyCoverImg() {
        return replyCoverImg;
    }

    public String getReplyFaceUrl() {
        return replyFaceUrl;
    }

    public String getReplyHeadImage() {
        return replyHeadImage;
    }

    /**
     * Same as getImageArray: the stored list itself, or null.
     */
    public List<String> getReplyImageArray() {
        return replyImageArray;
    }

    public int getReplyIsLike() {
        return replyIsLike;
    }

    public int getReplyIsVodVip() {
        return replyIsVodVip;
    }

    public int getReplyLikeNum() {
        return replyLikeNum;
    }

    public String getReplyMemberUuid() {
        return replyMemberUuid;
    }

    /**
     * Unlike getNickName, returns the raw value, which may be null or empty.
     */
    public String getReplyNickName() {
        return replyNickName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyVideoUrl() {
        return replyVideoUrl;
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


    public void setAudioTime(long audioTime) {
        this.audioTime = audioTime;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * A null or empty value stored here still reads back as "" through getContent.
     */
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
     * Changes getDataType at once, but changes getDataSource only while postInfo is null.
     */
    public void setDataSource(DataSourceModel dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Has no effect on getDataType while the dataSource field is non-null.
     */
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

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostCommentComment(ReplyMsgPostCommentInfo postCommentComment) {
        this.postCommentComment = postCommentComment;
    }

    public void setPostCommentUuid(String postCommentUuid) {
        this.postCommentUuid = postCommentUuid;
    }

    /**
     * A non-null post makes getDataSource return the post's data source instead of the dataSource
     * field.
     */
    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setReplyAudioTime(long replyAudioTime) {
        this.replyAudioTime = replyAudioTime;
    }

    public void setReplyAudioUrl(String replyAudioUrl) {
        this.replyAudioUrl = replyAudioUrl;
    }

    public void setReplyCommentNum(int replyCommentNum) {
        this.replyCommentNum = replyCommentNum;
    }

    public void setReplyCommentUuid(String replyCommentUuid) {
        this.replyCommentUuid = replyCommentUuid;
    }

    /**
     * A null or empty value stored here reads back as "" through getReplyContent.
     */
    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyContentType(int replyContentType) {
        this.replyContentType = replyContentType;
    }

    public void setReplyCoverImg(String replyCoverImg) {
        this.replyCoverImg = replyCoverImg;
    }

    public void setReplyFaceUrl(String replyFaceUrl) {
        this.replyFaceUrl = replyFaceUrl;
    }

    public void setReplyHeadImage(String replyHeadImage) {
        this.replyHeadImage = replyHeadImage;
    }

    public void setReplyImageArray(List<String> replyImageArray) {
        this.replyImageArray = replyImageArray;
    }

    public void setReplyIsLike(int replyIsLike) {
        this.replyIsLike = replyIsLike;
    }

    public void setReplyIsVodVip(int replyIsVodVip) {
        this.replyIsVodVip = replyIsVodVip;
    }

    public void setReplyLikeNum(int replyLikeNum) {
        this.replyLikeNum = replyLikeNum;
    }

    public void setReplyMemberUuid(String replyMemberUuid) {
        this.replyMemberUuid = replyMemberUuid;
    }

    /**
     * Stored as given; no empty-to-"" mapping is applied when it is read back.
     */
    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setReplyVideoUrl(String replyVideoUrl) {
        this.replyVideoUrl = replyVideoUrl;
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
