/*
 * Requests a module by uuid, optionally with a rows/startRow page, an extra string map and a
 * closeRecommendSwitch flag. The one-argument constructor leaves startRow and rows null, while the
 * three-argument one sets them.
 */
package com.veldato.maiduidui.http.params;

import java.util.Map;

public class ModuleParam extends BaseParam {
    private String moduleUuid;
    private Integer startRow;
    private Integer rows;
    /**
     * Keeps the caller's map reference as given, and the getter returns that same map, so changes
     * on either side show through.
     */
    private Map<String,String> tdAccountDto;
    /**
     * Primitive int, so it stays 0 unless setCloseRecommendSwitch is called.
     */
    private int closeRecommendSwitch;
    public ModuleParam(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }
    public ModuleParam(String moduleUuid,Integer startRow ,Integer rows) {
        this.moduleUuid = moduleUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    public int getCloseRecommendSwitch() {
        return closeRecommendSwitch;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public Integer getRows() {
        return rows;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public Map<String, String> getTdAccountDto() {
        return tdAccountDto;
    }

    public void setCloseRecommendSwitch(int closeRecommendSwitch) {
        this.closeRecommendSwitch = closeRecommendSwitch;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }
}
