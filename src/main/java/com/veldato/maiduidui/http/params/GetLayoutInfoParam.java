/*
 * Request for layout info for one role. The constructor sets the role id and a transient
 * force-refresh flag that skips cached data, and the transient youth-mode flag is read from
 * UserSession when the object is built.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.util.UserSession;

import java.util.Map;

public class GetLayoutInfoParam extends BaseParam {

    /**
     * Field initializers run before this body whatever their position in the file, so isChildModel
     * already holds the session value here and only setChildModel can change it later.
     */
    public GetLayoutInfoParam(int currentRoleUuid, boolean isForceRefresh) {
        this.currentRoleUuid = currentRoleUuid;
        this.isForceRefresh = isForceRefresh;
        setTransformHKText(true);
    }

    private int currentRoleUuid; // 角色id
    private transient boolean isForceRefresh; // 是否强制刷新，若为强制刷新，不读缓存数据
    private transient boolean isChildModel = UserSession.isYouthModeLoggedIn();// 是否是青少年模式

    /**
     * 平台标识
     */
    private Map<String, String> tdAccountDto; // 平台标识值

    public int getCurrentRoleUuid() {
        return currentRoleUuid;
    }

    public Map<String, String> getTdAccountDto() {
        return tdAccountDto;
    }

    public boolean isChildModel() {
        return isChildModel;
    }

    public boolean isForceRefresh() {
        return isForceRefresh;
    }

    public void setChildModel(boolean childModel) {
        isChildModel = childModel;
    }

    public void setCurrentRoleUuid(int currentRoleUuid) {
        this.currentRoleUuid = currentRoleUuid;
    }

    public void setForceRefresh(boolean forceRefresh) {
        isForceRefresh = forceRefresh;
    }

    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }

}
