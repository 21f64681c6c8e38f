/*
 * Holds text and codes for a role-switch popup: a title, a subtitle, text and int ids for the
 * current and switch roles, and int popupStatus and popupType codes. All members are plain getters
 * and setters. String fields read null and int fields read 0 when they were never set.
 */
package com.veldato.maiduidui.http.model;

public class RoleSwitchPopupInfo {

    private String currentRoleText;
    private int currentRoleUuid;
    /**
     * popupStatus and popupType are raw int codes; no mapping from their values is defined in this
     * class.
     */
    private int popupStatus;
    private int popupType;
    private String subtitle;
    private String switchRoleText;
    private int switchRoleUuid;
    private String title;

    public String getCurrentRoleText() {
        return currentRoleText;
    }

    public int getCurrentRoleUuid() {
        return currentRoleUuid;
    }

    public int getPopupStatus() {
        return popupStatus;
    }

    public int getPopupType() {
        return popupType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSwitchRoleText() {
        return switchRoleText;
    }

    public int getSwitchRoleUuid() {
        return switchRoleUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrentRoleText(String currentRoleText) {
        this.currentRoleText = currentRoleText;
    }

    public void setCurrentRoleUuid(int currentRoleUuid) {
        this.currentRoleUuid = currentRoleUuid;
    }

    public void setPopupStatus(int popupStatus) {
        this.popupStatus = popupStatus;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSwitchRoleText(String switchRoleText) {
        this.switchRoleText = switchRoleText;
    }

    public void setSwitchRoleUuid(int switchRoleUuid) {
        this.switchRoleUuid = switchRoleUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
