/*
 * Wraps a setting change response: an int status and the SettingModel it applies to.
 */
package com.veldato.maiduidui.http.model;

public class SettingResultModel {
    //设置修改状态：0失败，1成功
    private int result;
    /**
     * May be null; nothing here requires it to be set, even when result is 1.
     */
    private SettingModel setting;

    public int getResult() {
        return result;
    }

    public SettingModel getSetting() {
        return setting;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSetting(SettingModel setting) {
        this.setting = setting;
    }
}
