/*
 * Holds comment like data with an int comment uuid, a long like count and a boolean like state.
 */
package com.veldato.maiduidui.http.model;

public class LikeCommentModelTemp {

    /**
     * An int, whereas LikeCommentModel keeps the comment uuid as a String.
     */
    private int commentUuid;
    private long likeNum;
    private boolean likeStatus;

    public int getCommentUuid() {
        return commentUuid;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setCommentUuid(int commentUuid) {
        this.commentUuid = commentUuid;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }
}
