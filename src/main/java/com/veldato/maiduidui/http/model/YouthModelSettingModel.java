/*
 * Holds one member's youth mode settings: int flags for whether the mode is on and whether its
 * password is set, the member's uuid and a record uuid.
 */
package com.veldato.maiduidui.http.model;

public class YouthModelSettingModel {
    //是否开启青少年模式
    private int isOpen;
    //是否设置青少年模式密码
    private int isPassword;
    //用户微粒uuid
    private String memberUuid;
    /**
     * Unlike memberUuid, this uuid is an int.
     */
    private int uuid;

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsPassword() {
        return isPassword;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getUuid() {
        return uuid;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsPassword(int isPassword) {
        this.isPassword = isPassword;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
