/*
 * Sends a module UUID and an int action type. It also carries three public transient fields that
 * ride along with the object without being part of modifier-aware serialization.
 */
package com.veldato.maiduidui.http.params;

/**
 * Description： 手动订阅/取消订阅
 */
public class SingleRecommendSubParam extends BaseParam {

    private String moduleUuid; //模块uuid
    private int actionType;//订阅模块类型
    public transient Object tag = null;
    /**
     * Starts at -1, not 0, so an unset value stays distinct from any index 0 or above.
     */
    public transient int moduleSeq = -1;
    public transient String logModuleUid = null;

    public int getActionType() {
        return actionType;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }
}
