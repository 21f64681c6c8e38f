/*
 * Holds a comment's like count and like state, keyed by a string comment uuid.
 */
package com.veldato.maiduidui.http.model;

public class LikeCommentModel {

    /**
     * commentUuid : string
     * likeNum : 1
     * likeStatus : 0
     */

    private String commentUuid;
    private int likeNum;
    /**
     * Like state is an int here, unlike the boolean in LikeCommentModelTemp, so callers compare
     * numeric values instead of true or false.
     */
    private int likeStatus;

    public String getCommentUuid() {
        return commentUuid;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setCommentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
