/*
 * Describes one comment row together with the item it was made on. It carries the item's title,
 * uuid, type, thumbnails and link, plus the comment text, author name, time, like count, like
 * state and a quantity counter. Every field is public and mutable, and the accessors only read or
 * assign, so nothing is validated or derived here.
 */
package com.veldato.maiduidui.model;

/**
 * 维护评论列表
 */
public class MyComment {
    /**
     * Leaves every field at its Java default: Strings and thumb are null, ints are 0 and isLike is
     * false.
     */
    public MyComment() {}

    public int index; //存储当前列表对应的索引
    public String dataTitle;
    public String dataUuid;
    public int dataType;
    public String[] thumb;

    public String comment;
    public String name;
    public String subtitle;
    public String commentTime;
    public int commentLikeQty;
    /**
     * Exposed through isLike() and setLike(boolean), so JavaBeans-style tools see a property named
     * like rather than isLike.
     */
    public boolean isLike;
    /**
     * The explicit 0 is the same as the int default; it only documents the starting count.
     */
    public int comment_qty = 0;
    public String commentId;
    public String dataShowUrl;

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentLikeQty() {
        return commentLikeQty;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getComment_qty() {
        return comment_qty;
    }

    public String getDataShowUrl() {
        return dataShowUrl;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDataUuid() {
        return dataUuid;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String[] getThumb() {
        return thumb;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentLikeQty(int commentLikeQty) {
        this.commentLikeQty = commentLikeQty;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setComment_qty(int comment_qty) {
        this.comment_qty = comment_qty;
    }

    public void setDataShowUrl(String dataShowUrl) {
        this.dataShowUrl = dataShowUrl;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataUuid(String dataUuid) {
        this.dataUuid = dataUuid;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later changes to that array show
     * through getThumb().
     */
    public void setThumb(String[] thumb) {
        this.thumb = thumb;
    }
}
