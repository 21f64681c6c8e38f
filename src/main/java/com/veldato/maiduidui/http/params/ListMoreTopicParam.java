/*
 * Paged request for more topics within one module, identified by moduleUuid. The three fields
 * start as null, 0 and 0 and are filled through setters.
 */
package com.veldato.maiduidui.http.params;

public class ListMoreTopicParam {
    private String moduleUuid;
    private int rows;
    private int startRow;

    public String getModuleUuid() {
        return moduleUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
