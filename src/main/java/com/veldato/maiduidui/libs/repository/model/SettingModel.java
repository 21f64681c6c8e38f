/*
 * Holds one member setting entry: its owner uuid, a setting code, an open flag and a result, all
 * exposed through plain getters and setters.
 */
package com.veldato.maiduidui.libs.repository.model;

public class SettingModel extends RepositoryModel {

    private String uuid;    //数据UUID
    private String memberUuid;  //设置项所属用户UUID
    private String settingEnum; //设置项代码
    private int isOpen; //是否开启
    private int result; //设置结果

    /**
     * Returns the raw int; nothing here maps it to a boolean or checks its range.
     */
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
}
