/*
 * Requests a waterfall of items from one module, with paging, a recommendation switch and a String
 * map describing a reader. There is no constructor, so each value arrives by setter.
 */
package com.veldato.maiduidui.http.params;

import java.util.Map;

public class GetSourceByWaterfallParam extends BaseParam {

    private String moduleUuid;
    private int rows;// 获取的文章个数
    private int startRow;// 起始行数
    /**
     * An int switch, 0 by default, since nothing here assigns it.
     */
    private int closeRecommendSwitch;// 是否开启推荐模块
    /**
     * Null until set; the setter stores the given map and the getter returns that same map, so the
     * caller's later edits show through.
     */
    private Map<String,String> tdAccountDto;// 指定用户信息，推荐读者信息

    public int getCloseRecommendSwitch() {
        return closeRecommendSwitch;
    }

    public void setCloseRecommendSwitch(int closeRecommendSwitch) {
        this.closeRecommendSwitch = closeRecommendSwitch;
    }

    public Map<String, String> getTdAccountDto() {
        return tdAccountDto;
    }

    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }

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
