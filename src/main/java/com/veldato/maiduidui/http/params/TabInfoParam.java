/*
 * Request for tab info. Only tabUuid is a non-transient field, so serializers that honour the
 * modifier send just that. tabModel and roleUuid, given in the same constructor, are transient and
 * stay with the object in memory, so callers can read them back with the request.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.TabModel;

public class TabInfoParam extends BaseParam {
    private String tabUuid;
    /**
     * Transient, so modifier-aware mappers omit it; it holds whatever model the caller passed,
     * including null.
     */
    private transient TabModel tabModel;
    /**
     * Transient as well, and independent of the tab UUID that is actually sent.
     */
    private transient int roleUuid;

    public TabInfoParam(String tabUuid, TabModel tabModel, int roleUuid) {
        this.tabUuid = tabUuid;
        this.tabModel = tabModel;
        this.roleUuid = roleUuid;
    }

    public int getRoleUuid() {
        return roleUuid;
    }

    public TabModel getTabModel() {
        return tabModel;
    }

    public String getTabUuid() {
        return tabUuid;
    }

    public void setRoleUuid(int roleUuid) {
        this.roleUuid = roleUuid;
    }

    public void setTabModel(TabModel tabModel) {
        this.tabModel = tabModel;
    }

    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }
}
