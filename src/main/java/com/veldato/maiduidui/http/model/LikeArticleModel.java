/*
 * Holds an article's like count and like state together with its uuid.
 */
package com.veldato.maiduidui.http.model;

public class LikeArticleModel {

    private int likeQty;
    private boolean likeStatus;
    private String uuid;

    public int getLikeQty() {
        return likeQty;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    /**
     * A second setter for the same likeStatus field as setLikeStatus; both write the same boolean,
     * so the last call wins.
     */
    public void setIsLikeStatus(boolean isLikeStatus) {
        this.likeStatus = isLikeStatus;
    }

    public void setLikeQty(int likeQty) {
        this.likeQty = likeQty;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
