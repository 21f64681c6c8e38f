/*
 * Carries a follow or unfollow action on a module and vod pair, all fixed at construction and
 * changeable through setters. A public tag lets callers attach any object to the request.
 */
package com.veldato.maiduidui.http.params;

/**
 * 最新专题列表参数实体
 **/

public class VodThemeSubParam extends BaseParam{

    /**
     * 模块uuid
     */
    private String moduleUuid;

    /**
     * 回放uuid
     */
    private String vodUuid;

    /**
     * 操作        1:关注，0:取消关注
     */
    private int actionType;

    /**
     * 附加标记，不参与序列化
     */
    public transient Object tag = null;

    /**
     * Arguments come in the order module, vod, action; the two Strings can be swapped without any
     * error.
     */
    public VodThemeSubParam(String moduleUuid, String vodUuid, int actionType) {
        this.moduleUuid = moduleUuid;
        this.vodUuid = vodUuid;
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
