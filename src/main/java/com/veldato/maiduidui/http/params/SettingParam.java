/*
 * Request parameters for changing one setting: its name, an int open value, and an optional
 * password and setting value. Three constructors fill the name, the open value and the transient
 * next-setting field in growing amounts. The password and setting value are set only through
 * setters, so they stay null unless a setter runs.
 */
package com.veldato.maiduidui.http.params;

public class SettingParam extends BaseParam {

    private String settingEnum;
    private int isOpen;
    /**
     * Transient, so mappers that honour the modifier leave it out of the request.
     */
    private transient String nextSettingEnum; //下一个开启的设置

    /**
     * No constructor fills this; setPassword is the only way it gets a value.
     */
    private String password;

    /**
     * Like password, filled only by its setter.
     */
    private String settingValue;

    /**
     * Leaves every field at its default: isOpen 0 and all strings null.
     */
    public SettingParam() {

    }

    public SettingParam(String settingEnum, int isOpen) {
        this.settingEnum = settingEnum;
        this.isOpen = isOpen;
    }

    public SettingParam(String settingEnum, int isOpen, String nextSettingEnum) {
        this.settingEnum = settingEnum;
        this.isOpen = isOpen;
        this.nextSettingEnum = nextSettingEnum;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getNextSettingEnum() {
        return nextSettingEnum;
    }

    public String getPassword() {
        return password;
    }

    public String getSettingEnum() {
        return settingEnum;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setNextSettingEnum(String nextSettingEnum) {
        this.nextSettingEnum = nextSettingEnum;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSettingEnum(String settingEnum) {
        this.settingEnum = settingEnum;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
}
