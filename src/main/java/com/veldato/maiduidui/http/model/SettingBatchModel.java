/*
 * Holds the outcome of a setting change: a success flag plus a nested SettingDTO naming the
 * setting and its on or off state. Both flags are primitives behind boxed getters and setters.
 */
package com.veldato.maiduidui.http.model;

public class SettingBatchModel {
    private boolean result;
    private SettingDTO setting;

    /**
     * Autoboxes the primitive, so an absent value reads as false and never as null. setResult
     * needs a non-null argument, because it is unboxed on assignment.
     */
    public Boolean getResult() {
        return result;
    }

    public SettingDTO getSetting() {
        return setting;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setSetting(SettingDTO setting) {
        this.setting = setting;
    }

    public static class SettingDTO {
        //设置的名称,如BACKGROUND_PLAY（后台播放设置）
        private String settingEnum;
        //1开启，0禁用
        private int isOpen;

        public Integer getIsOpen() {
            return isOpen;
        }

        public String getSettingEnum() {
            return settingEnum;
        }

        /**
         * isOpen must not be null, since it is unboxed into the int field. An unset value reads as
         * 0.
         */
        public void setIsOpen(Integer isOpen) {
            this.isOpen = isOpen;
        }

        public void setSettingEnum(String settingEnum) {
            this.settingEnum = settingEnum;
        }
    }
}
