/*
 * Adds a tab entrance uuid to the fields inherited from PointSettingResultModel.
 */
package com.veldato.maiduidui.http.model;

public class HomeTabPointSettingModel extends PointSettingResultModel {

    private String tabEntranceUuid;

    public String getTabEntranceUuid() {
        return tabEntranceUuid;
    }

    public void setTabEntranceUuid(String tabEntranceUuid) {
        this.tabEntranceUuid = tabEntranceUuid;
    }
}
