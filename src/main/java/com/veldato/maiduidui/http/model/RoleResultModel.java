/*
 * Holds three int values, manualSetting, roleGroup and roleUuid; each reads 0 until its setter
 * runs, so an unset value looks the same as a real 0.
 */
package com.veldato.maiduidui.http.model;

public class RoleResultModel {
    private int manualSetting;
    private int roleGroup;
    private int roleUuid;

    public int getManualSetting() {
        return manualSetting;
    }

    public int getRoleGroup() {
        return roleGroup;
    }

    public int getRoleUuid() {
        return roleUuid;
    }

    public void setManualSetting(int manualSetting) {
        this.manualSetting = manualSetting;
    }

    public void setRoleGroup(int roleGroup) {
        this.roleGroup = roleGroup;
    }

    public void setRoleUuid(int roleUuid) {
        this.roleUuid = roleUuid;
    }
}
