/*
 * Paged query for an article's posts: an article id, an int postOrderType code, and a window given
 * by startRow and rows.
 */
package com.veldato.maiduidui.http.params;

public class ArticlePostListParam {
    private String articleUuid;
    private int postOrderType;
    private int rows;
    /**
     * With no constructor, startRow and rows default to 0 until their setters run.
     */
    private int startRow;

    public String getArticleUuid() {
        return articleUuid;
    }

    public int getPostOrderType() {
        return postOrderType;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setPostOrderType(int postOrderType) {
        this.postOrderType = postOrderType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
