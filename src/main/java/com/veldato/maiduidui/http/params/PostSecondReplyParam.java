/*
 * Asks for a page of replies under one comment, with a sort order and a flag for whether the first
 * floor is returned. Every field is given to the constructor. commentUuid and lastCommentUuid have
 * no accessors in this class, so the constructor is the only place to set them.
 */
package com.veldato.maiduidui.http.params;

public class PostSecondReplyParam {

    /**
     * 每页显示条数
     */
    private int rows;
    /**
     * 起始页
     */
    private int startRow;
    /**
     * 评论ID
     */
    private String commentUuid;
    private String lastCommentUuid;
    /**
     * 排序：   1正序   2倒序
     */
    private Integer sortType;


    private int isReturnLastComment;   //1.返回第一楼  2不返回

    /**
     * The arguments come in the order startRow, rows, commentUuid, lastCommentUuid, sortType,
     * isReturnLastComment. The two leading ints can be swapped without a compile error, and so can
     * the two strings.
     */
    public PostSecondReplyParam(int startRow, int rows, String commentUuid,
                                String lastCommentUuid, Integer sortType, int isReturnLastComment) {
        this.startRow = startRow;
        this.rows = rows;
        this.commentUuid = commentUuid;
        this.lastCommentUuid = lastCommentUuid;
        this.sortType = sortType;
        this.isReturnLastComment = isReturnLastComment;
    }

    public int getIsReturnLastComment() {
        return isReturnLastComment;
    }

    public int getRows() {
        return rows;
    }

    public int getSortType() {
        return sortType;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setIsReturnLastComment(int isReturnLastComment) {
        this.isReturnLastComment = isReturnLastComment;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
