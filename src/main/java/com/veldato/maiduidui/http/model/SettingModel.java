/*
 * Describes one stored member setting: an id, the owning member's id, the setting name, an int
 * open flag, a free-form string value and an int result code. It is the element type of
 * SettingInfoModel's list and the payload of SettingResultModel.
 */
package com.veldato.maiduidui.http.model;

public class SettingModel {
    private String uuid;
    private String memberUuid;
    private String settingEnum;
    /**
     * Stored as a plain int with no range check, and an unset value reads as 0.
     */
    private int isOpen;
    /**
     * Kept as a string next to isOpen; nothing here ties the two together.
     */
    private String settingValue;
    private int result;

    public int getIsOpen() {
        return isOpen;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getResult() {
        return result;
    }

    public String getSettingEnum() {
        return settingEnum;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public String getUuid() {
        return uuid;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSettingEnum(String settingEnum) {
        this.settingEnum = settingEnum;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
