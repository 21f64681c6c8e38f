/*
 * Carries a switch action and a role id, both fixed in the constructor, with no accessors for
 * either.
 */
package com.veldato.maiduidui.http.params;

public class SetRoleParam extends BaseParam {

    private int switchType;
    private int roleUuid;

    /**
     * @param switchType 切换动作
     * @param roleUuid   角色id
     */
    public SetRoleParam(int switchType, int roleUuid) {
        this.switchType = switchType;
        this.roleUuid = roleUuid;
    }

}
