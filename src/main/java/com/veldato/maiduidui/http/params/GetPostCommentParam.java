/*
 * Describes one page of comments on a post: the post id, start row, row count, a video filter, an
 * optional parent comment id and two list options. The constructors fill different subsets of
 * these, and every field also has a setter.
 */
package com.veldato.maiduidui.http.params;

/**
 * 获取评论列表
 */
public class GetPostCommentParam extends BaseSerialVideoParam {


    /**
     * postUuid : 097ce4cfa15942358fad7ce3c4142fe9  帖子uuid
     * startRow : 1                                  起始行，默认1
     * rows : 20                                     多少条，默认20
     * commentUuid : "" （选填）                       评论Id，传了后获取评论下的回复
     * showVideo : 0 (选填，不填返回全部文本和视频,0-返回全部，1-返回全部文本，2-返回热门的视频评论）
     * postCommentFilterType : 1 (选填 0-全部 1-内容评论 2-视频评论）
     * */
    private String postUuid;
    private int startRow;
    private int rows;
    private int showVideo;
    private String commentUuid;
    /**
     * No constructor sets this or postCommentOrderType, so both stay 0 unless their setters are
     * called.
     */
    private int postCommentFilterType;
    private int postCommentOrderType;

    /**
     * Full form; a non-null commentUuid asks for the replies under that comment.
     */
    public GetPostCommentParam(String postUuid, int startRow, int rows, int showVideo, String commentUuid) {
        this.postUuid = postUuid;
        this.startRow = startRow;
        this.rows = rows;
        this.showVideo = showVideo;
        this.commentUuid = commentUuid;
    }

    /**
     * Leaves commentUuid null; showVideo = 0 matches the int default and is written out to make
     * the choice visible.
     */
    public GetPostCommentParam(String postUuid, int startRow, int rows) {
        showVideo = 0;
        this.postUuid = postUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    /**
     * Every other field keeps its Java default: Strings null and ints 0, so the setters must fill
     * in the rest.
     */
    public GetPostCommentParam() {
        showVideo = 0;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getShowVideo() {
        return showVideo;
    }

    public void setShowVideo(int showVideo) {
        this.showVideo = showVideo;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public void setCommentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
    }

    public int getPostCommentFilterType() {
        return postCommentFilterType;
    }

    public void setPostCommentFilterType(int postCommentFilterType) {
        this.postCommentFilterType = postCommentFilterType;
    }

    public int getPostCommentOrderType() {
        return postCommentOrderType;
    }

    public void setPostCommentOrderType(int postCommentOrderType) {
        this.postCommentOrderType = postCommentOrderType;
    }
}
