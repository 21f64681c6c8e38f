/*
 * Builds the request for loading comments on either an article or a video through four static
 * factories. The article factories set dataType 0 and fill articleUuid. The video factories set
 * dataType 1 and fill vodUuid. The reply variants also fill postUuid, lastCommentUuid and
 * isReturnLastComment to load replies under one post.
 */
package com.veldato.maiduidui.http.params;

public class ContentReplyParam extends BaseParam {
    private String articleUuid;
    /**
     * The factories here set only 0 (article) or 1 (video).
     */
    private int dataType;
    private int isReturnLastComment;
    private String lastCommentUuid;
    private String postUuid;
    private int rows;
    /**
     * Stored as a primitive int while its accessors use Integer. As a result, setSortType(null),
     * and any factory given a null sortType, throws a NullPointerException on unboxing.
     */
    private int sortType;
    private int startRow;
    private String vodUuid;

    /**
     * Leaves postUuid, lastCommentUuid and vodUuid null and isReturnLastComment at 0, and does not
     * touch the inherited transform flag.
     */
    public static ContentReplyParam createArticle(int startRow, int rows, String articleUuid, Integer sortType) {
        ContentReplyParam param = new ContentReplyParam();
        param.setStartRow(startRow);
        param.setRows(rows);
        param.setArticleUuid(articleUuid);
        param.setDataType(0);
        param.setSortType(sortType);
        return param;
    }

    public static ContentReplyParam createArticleReply(int startRow, int rows, String articleUuid, String postUuid, String lastCommentUuid, Integer sortType, int isReturnLastComment) {
        ContentReplyParam param = new ContentReplyParam();
        param.setStartRow(startRow);
        param.setRows(rows);
        param.setArticleUuid(articleUuid);
        param.setDataType(0);
        param.setPostUuid(postUuid);
        param.setSortType(sortType);
        param.setLastCommentUuid(lastCommentUuid);
        param.setIsReturnLastComment(isReturnLastComment);
        return param;
    }

    /**
     * The only factory that sets the inherited transform flag. The other three leave it at
     * whatever value BaseParam starts with.
     */
    public static ContentReplyParam createVideo(int startRow, int rows, String vodUuid, Integer sortType,boolean isTransformHKText) {
        ContentReplyParam param = new ContentReplyParam();
        param.setStartRow(startRow);
        param.setRows(rows);
        param.setVodUuid(vodUuid);
        param.setDataType(1);
        param.setSortType(sortType);
        param.setTransformHKText(isTransformHKText);
        return param;
    }

    /**
     * Sets the same fields as createArticleReply but keys them by vodUuid with dataType 1. For
     * example, createVodReply(0, 20, v, p, c, 1, 1) yields startRow 0, rows 20, dataType 1,
     * vodUuid v, postUuid p, lastCommentUuid c, sortType 1 and isReturnLastComment 1.
     */
    public static ContentReplyParam createVodReply(int startRow, int rows, String vodUuid, String postUuid, String lastCommentUuid, Integer sortType, int isReturnLastComment) {
        ContentReplyParam param = new ContentReplyParam();
        param.setStartRow(startRow);
        param.setRows(rows);
        param.setVodUuid(vodUuid);
        param.setDataType(1);
        param.setPostUuid(postUuid);
        param.setSortType(sortType);
        param.setLastCommentUuid(lastCommentUuid);
        param.setIsReturnLastComment(isReturnLastComment);
        return param;
    }


    public String getArticleUuid() {
        return articleUuid;
    }

    public int getDataType() {
        return dataType;
    }

    public int getIsReturnLastComment() {
        return isReturnLastComment;
    }

    public String getLastCommentUuid() {
        return lastCommentUuid;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public int getRows() {
        return rows;
    }

    /**
     * Boxes the stored int, so this getter never returns null.
     */
    public Integer getSortType() {
        return sortType;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setIsReturnLastComment(int isReturnLastComment) {
        this.isReturnLastComment = isReturnLastComment;
    }

    public void setLastCommentUuid(String lastCommentUuid) {
        this.lastCommentUuid = lastCommentUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
