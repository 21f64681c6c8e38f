/*
 * Paging request for more topics in one module; no constructor sets anything, so moduleUuid is
 * null and both counts are 0 until set.
 */
package com.veldato.maiduidui.http.params;

public class GetMoreTopicListParam extends BaseParam {

    private String moduleUuid;
    /**
     * Page size; startRow gives the row this page begins at.
     */
    private int rows;
    private int startRow;

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
