/*
 * Plain holder for a danmu author role: ownership flag, level, image, name and id, with only
 * getters and setters.
 */
package com.veldato.maiduidui.videoplayer.bean;

public class DanmuRoleModel {

    private int isPossess;
    private int level;
    private String roleImage;
    private String roleName;
    /**
     * Kept as a String, unlike the int and long uuid fields in the other models of this package.
     */
    private String uuid;

    public int getIsPossess() {
        return isPossess;
    }

    public int getLevel() {
        return level;
    }

    public String getRoleImage() {
        return roleImage;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setIsPossess(int isPossess) {
        this.isPossess = isPossess;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRoleImage(String roleImage) {
        this.roleImage = roleImage;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
