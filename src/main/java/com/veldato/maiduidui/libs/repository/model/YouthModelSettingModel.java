/*
 * Holds a member's youth-mode settings: the member uuid, an int record number, and int flags for
 * whether a password is set and whether the mode is on. The record number uuid has no accessor
 * here, so it is reachable only through whatever RepositoryModel or a mapper provides.
 */
package com.veldato.maiduidui.libs.repository.model;

public class YouthModelSettingModel extends RepositoryModel {
    /**
     * 登录用户
     */
    private String memberUuid;

    /**
     * 记录编号
     */
    private int uuid;

    /**
     * 是否设置密码
     */
    private int isPassword;

    /**
     * 是否开启使用
     */
    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsPassword() {
        return isPassword;
    }

    public String getMemberUuid() {
        return memberUuid;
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
}
