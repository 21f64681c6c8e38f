/*
 * Paged query by module category; setters come before getters, and every field is null or 0 until
 * set.
 */
package com.veldato.maiduidui.http.params;

public class GetServiceNoParam extends BaseParam {
    /**
     * classUuid : 模块类别
     * startRow : 起始行
     * rows : 一页行数
     */

    private String classUuid;
    /**
     * Page size; startRow is where the page begins, as in the other paged parameters here.
     */
    private int rows;
    private int startRow;

    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }


    public String getClassUuid() {
        return classUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }
}
