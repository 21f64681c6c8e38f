/*
 * Holds a layout description with role data: a tab layout, a role switch popup and a role uuid,
 * plus a client-only child-mode flag.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

/**
 * Description：获取后台布局文件和角色相关信息返回
 */

public class LayoutInfoResultModel {
    @TransformHKParam
    private TabLayoutInfo layoutInfo;
    private RoleSwitchPopupInfo roleSwitchPopupInfo;
    /**
     * The initializer gives 1, so when the object is made through its default constructor and the
     * parsed data has no roleUuid, the value stays 1 rather than 0.
     */
    private int roleUuid = 1;
    /**
     * Transient and left out of serialization; false until setChildModel is called.
     */
    private transient boolean isChildModel;

    public TabLayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    public RoleSwitchPopupInfo getRoleSwitchPopupInfo() {
        return roleSwitchPopupInfo;
    }

    public int getRoleUuid() {
        return roleUuid;
    }

    public boolean isChildModel() {
        return isChildModel;
    }

    public void setChildModel(boolean childModel) {
        isChildModel = childModel;
    }

    public void setLayoutInfo(TabLayoutInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
    }

    public void setRoleSwitchPopupInfo(RoleSwitchPopupInfo roleSwitchPopupInfo) {
        this.roleSwitchPopupInfo = roleSwitchPopupInfo;
    }

    public void setRoleUuid(int roleUuid) {
        this.roleUuid = roleUuid;
    }
}
