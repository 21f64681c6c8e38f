/*
 * Asks for one page of top-level comments on a post, with paging, sort order and a filter, all
 * chosen at construction.
 */
package com.veldato.maiduidui.http.params;

/**
 * 拉取评论列表请求参数
 */
public class PostFirstReplyParam {
    /**
     * 每页显示条数
     */
    private int rows;
    /**
     * 起始页
     */
    private int startRow;
    /**
     * 主帖ID
     */
    private String postUuid;
    /**
     * 排序：   1正序   2倒序
     */
    private int sortType;

    /**
     * 1.热门 2全部
     */
    private int postCommentFilterType;

    /**
     * The arguments come in the order startRow, rows, postUuid, sortType, postCommentFilterType,
     * which is not the order the fields are declared in. Swapping the first two ints still
     * compiles but asks for the wrong page. postCommentFilterType can only be set here, because it
     * has no accessor.
     */
    public PostFirstReplyParam(int startRow, int rows,
                               String postUuid, int sortType, int postCommentFilterType) {
        this.startRow = startRow;
        this.rows = rows;
        this.postUuid = postUuid;
        this.sortType = sortType;
        this.postCommentFilterType = postCommentFilterType;
    }

    public String getPostUuid() {
        return postUuid;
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

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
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
