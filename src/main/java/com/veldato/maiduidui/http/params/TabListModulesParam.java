/*
 * Holds the fields of a tab module list request as a mutable bean. A caller fills it through the
 * setters and passes it on; nothing here reads the values back or checks their ranges.
 */
package com.veldato.maiduidui.http.params;

import java.util.Map;

public class TabListModulesParam extends BaseParam {
    private long activation;
    private int closeRecommendSwitch;
    /**
     * Starts at 48 instead of the int default of 0, so a caller that never calls setMaxModuleType
     * still carries 48.
     */
    private int maxModuleType = 48;
    private int rows;
    private int startRow;
    private String tabUuid;
    /**
     * Has the same Map<String, String> type that TdParam.getTdParam returns. The setter stores the
     * given map reference, so later changes to that map show up here.
     */
    private Map<String, String> tdAccountDto;
    private int waterfallRows;

    public long getActivation() {
        return this.activation;
    }

    public int getCloseRecommendSwitch() {
        return this.closeRecommendSwitch;
    }

    public int getMaxModuleType() {
        return this.maxModuleType;
    }

    public int getRows() {
        return this.rows;
    }

    public int getStartRow() {
        return this.startRow;
    }

    public String getTabUuid() {
        return this.tabUuid;
    }

    public Map<String, String> getTdAccountDto() {
        return this.tdAccountDto;
    }

    public int getWaterfallRows() {
        return this.waterfallRows;
    }

    public void setActivation(long activation) {
        this.activation = activation;
    }

    public void setCloseRecommendSwitch(int closeRecommendSwitch) {
        this.closeRecommendSwitch = closeRecommendSwitch;
    }

    public void setMaxModuleType(int maxModuleType) {
        this.maxModuleType = maxModuleType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }

    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }

    public void setWaterfallRows(int waterfallRows) {
        this.waterfallRows = waterfallRows;
    }
}
