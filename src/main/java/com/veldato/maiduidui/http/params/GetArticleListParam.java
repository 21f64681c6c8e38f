/*
 * Paging request for an article list under one class uuid, where startRow and rows select the
 * window and every field stays null or 0 until its setter runs.
 */
package com.veldato.maiduidui.http.params;

public class GetArticleListParam {
    private String classUuid;
    private int rows;
    private int startRow;

    public String getClassUuid() {
        return classUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
