/*
 * Holds one module of live-room entries, with its title and id, as a plain bean.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class MemberLiveModuleModel {

    private String moduleTitle;
    private String moduleUuid;

    /**
     * Stored as given and returned as the same list instance, so it stays null until a setter or
     * deserializer fills it.
     */
    private List<LiveInfoModel>simpleUserLiveInfoList;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public List<LiveInfoModel> getSimpleUserLiveInfoList() {
        return simpleUserLiveInfoList;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setSimpleUserLiveInfoList(List<LiveInfoModel> simpleUserLiveInfoList) {
        this.simpleUserLiveInfoList = simpleUserLiveInfoList;
    }
}
