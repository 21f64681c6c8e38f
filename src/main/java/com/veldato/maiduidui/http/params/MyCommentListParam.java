/*
 * Pages through comments: rows and startRow are primitive ints that default to 0, while postType
 * is boxed and stays null when it is never set.
 */
package com.veldato.maiduidui.http.params;

public class MyCommentListParam {
    private int rows;
    private int startRow;
    private Integer postType;

    public Integer getPostType() {
        return postType;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setPostType(Integer postType) {
        this.postType = postType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
