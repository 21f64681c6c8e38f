/*
 * Holds a privilege tab code and an int setFansPrivilege. Because the field name itself starts
 * with "set", its accessors are getSetFansPrivilege and setSetFansPrivilege.
 */
package com.veldato.maiduidui.http.params;

public class FansPrivilegeSwitchParam {
    private String privilegeTabCode;
    private int setFansPrivilege;

    public String getPrivilegeTabCode() {
        return privilegeTabCode;
    }

    public int getSetFansPrivilege() {
        return setFansPrivilege;
    }

    public void setPrivilegeTabCode(String privilegeTabCode) {
        this.privilegeTabCode = privilegeTabCode;
    }

    public void setSetFansPrivilege(int setFansPrivilege) {
        this.setFansPrivilege = setFansPrivilege;
    }
}
