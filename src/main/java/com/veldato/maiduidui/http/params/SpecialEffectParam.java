/*
 * Carries a single privilege tab code, set through its setter, with no BaseParam base.
 */
package com.veldato.maiduidui.http.params;

public class SpecialEffectParam {
    private String privilegeTabCode;

    public String getPrivilegeTabCode() {
        return privilegeTabCode;
    }

    public void setPrivilegeTabCode(String privilegeTabCode) {
        this.privilegeTabCode = privilegeTabCode;
    }

}
