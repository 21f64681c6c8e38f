/*
 * Holds the filters for listing replies to a comment: the comment and post uuids, the filter,
 * order and showVideo options, and a window of rows items starting at startRow. It has no
 * constructor and does not extend BaseParam. Every int is 0 and both uuids are null until their
 * setters run.
 */
package com.veldato.maiduidui.http.params;

public class CommentReplyListFilterParam {

    private String commentUuid;
    private int postCommentFilterType;
    private String postUuid;
    private int postCommentOrderType;
    private int rows;
    /**
     * An int rather than a boolean, stored exactly as the caller passes it. Nothing here limits it
     * to 0 or 1.
     */
    private int showVideo;
    private int startRow;

    public String getCommentUuid() {
        return commentUuid;
    }

    public int getPostCommentFilterType() {
        return postCommentFilterType;
    }

    public int getPostCommentOrderType() {
        return postCommentOrderType;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getShowVideo() {
        return showVideo;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setCommentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
    }

    public void setPostCommentFilterType(int postCommentFilterType) {
        this.postCommentFilterType = postCommentFilterType;
    }

    public void setPostCommentOrderType(int postCommentOrderType) {
        this.postCommentOrderType = postCommentOrderType;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setShowVideo(int showVideo) {
        this.showVideo = showVideo;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
