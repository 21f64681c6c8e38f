/*
 * Paging request for one subject, made from the default constructor and filled by setters. rows
 * and startRow stay 0 and subjectUuid null until each is set.
 */
package com.veldato.maiduidui.http.params;

public class SubjectListParam {

    private int rows;
    private int startRow;
    private String subjectUuid;

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }
}
