/*
 * Like request for a post, in which isLike and postUuid are the non-transient fields. The earlier
 * like status, the post model, a comment item and a page tag are transient and kept only for the
 * caller. isLike and originLikeStatus are plain ints with no constants here, so callers give them
 * their meaning.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.libs.repository.model.PostModel;

import ad.shortvideo.pendant.FeedItem;

public class LikeParam extends BaseParam {
    private int isLike;
    private String postUuid;
    private transient int originLikeStatus;
    private transient PostModel postModel;
    private transient FeedItem commentData;
    /**
     * Starts null like any unset String; only setPageTag assigns it.
     */
    private transient String pageTag = null;

    public FeedItem getCommentData() {
        return commentData;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getOriginLikeStatus() {
        return originLikeStatus;
    }

    public String getPageTag() {
        return pageTag;
    }

    public PostModel getPostModel() {
        return postModel;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setCommentData(FeedItem commentData) {
        this.commentData = commentData;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setOriginLikeStatus(int originLikeStatus) {
        this.originLikeStatus = originLikeStatus;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setPostModel(PostModel postModel) {
        this.postModel = postModel;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
