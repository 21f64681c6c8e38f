/*
 * Paged request for videos related to one article, built from that article's UUID.
 */
package com.veldato.maiduidui.http.params;

public class ListRelaVideoParam {
    private String articleUuid;
    private int rows;
    private int startRow;

    /**
     * The order is articleUuid, startRow, rows, matching the other paged constructors here; values
     * are stored without range checks.
     */
    public ListRelaVideoParam(String articleUuid, int startRow, int rows) {
        this.articleUuid = articleUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    public String getArticleUuid() {
        return articleUuid;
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

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
