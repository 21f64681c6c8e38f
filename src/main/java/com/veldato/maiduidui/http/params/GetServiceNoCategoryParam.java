/*
 * Carries one module id for a service list request without categories; it is null until set.
 */
package com.veldato.maiduidui.http.params;

public class GetServiceNoCategoryParam extends BaseParam {
    /**
     * moduleUuid : 模块id
     */
    private String moduleUuid;

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }
}
