/*
 * Paging request for comments on one video, narrowed by comment type and comment uuid; all fields
 * are set through setters and start at 0 or null.
 */
package com.veldato.maiduidui.http.params;

public class GetCommentListParam {
    private int commentType;
    /**
     * Unlike vodUuid this id is an int, so an unset value is 0 rather than null.
     */
    private int commentUuid;
    private int rows;// 每页要几条
    private int startRow;// 开始条数
    private String vodUuid;

    public int getCommentType() {
        return commentType;
    }

    public int getCommentUuid() {
        return commentUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentUuid(int commentUuid) {
        this.commentUuid = commentUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
