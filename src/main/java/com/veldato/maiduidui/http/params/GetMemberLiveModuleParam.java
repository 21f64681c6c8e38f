/*
 * Describes a page of one live-list module: a module id plus a start row and a row count. The
 * count fields are Integer, not int, so they can stay null when the short constructor is used.
 */
package com.veldato.maiduidui.http.params;

public class GetMemberLiveModuleParam extends BaseParam {

    /**
     * 直播列表模块编号
     */
    private String moduleUuid;
    /**
     * 起始行数，必填
     */
    private Integer startRow;
    /**
     * 获取条数，必填
     */
    private Integer rows;

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    /**
     * The int arguments are autoboxed into the Integer fields, so this form never leaves them
     * null.
     */
    public GetMemberLiveModuleParam(String moduleUuid, int startRow, int rows) {
        this.moduleUuid = moduleUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    /**
     * Leaves startRow and rows null even though their notes mark them as required, so callers must
     * set both before sending.
     */
    public GetMemberLiveModuleParam(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }
}
