/*
 * Holds a post's like count and like state, keyed by the post uuid, with the like state as an int
 * rather than a boolean.
 */
package com.veldato.maiduidui.http.model;

public class LikeModel {

    /**
     * Stored as given; no check keeps it non-negative.
     */
    private int likeNum;
    private int likeStatus;
    private String postUuid;

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
