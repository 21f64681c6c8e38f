/*
 * Like or unlike request for a comment inside a post. Only commentUuid and operationType are
 * non-transient fields. The comment item, the post model, the earlier like status and a page tag
 * ride on the same object for the caller's use, and the transient modifier leaves them out of
 * serialization.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.libs.repository.model.DataSourceModel;

import ad.shortvideo.pendant.FeedItem;

public class LikeCommentParam extends BaseParam {
    /** 帖子中的评论uuid */
    private String commentUuid;
    /**
     * This class defines no constants for the operationType values; it stays 0 when never set.
     */
    private int operationType;
    /** 当前评论数据模型 */
    private transient FeedItem commentData;
    /** 当前帖子数据模型 */
    private transient DataSourceModel postDataSourceModel;
    /** 原始点赞状态 */
    private transient int originLikeStatus;

    /**
     * The explicit null matches the default for a String field; it changes only when setPageTag
     * runs.
     */
    private transient String pageTag = null;

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public FeedItem getCommentData() {
        return commentData;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getOriginLikeStatus() {
        return originLikeStatus;
    }

    public DataSourceModel getPostDataSourceModel() {
        return postDataSourceModel;
    }

    public void setCommentData(FeedItem commentData) {
        this.commentData = commentData;
    }

    public void setCommentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setOriginLikeStatus(int originLikeStatus) {
        this.originLikeStatus = originLikeStatus;
    }

    public void setPostDataSourceModel(DataSourceModel postDataSourceModel) {
        this.postDataSourceModel = postDataSourceModel;
    }
}
