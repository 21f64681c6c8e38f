/*
 * Wraps a single tab id on top of BaseParam. The field is public, so code can set it directly as
 * well as through the setter.
 */
package com.veldato.maiduidui.http.params;

public class CurrentLiveListOnTabParam extends BaseParam {
    public String tabUuid;

    public CurrentLiveListOnTabParam(String tabUuid) {
        this.tabUuid = tabUuid;
    }

    public String getTabUuid() {
        return tabUuid;
    }

    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }
}
