package com.veldato.maiduidui.http.params;

import java.util.List;

import app.util5.JsonUtils2;

/**
 * Sends a batch of member settings as a single string field. setMemberSettingDtos turns the given
 * DTO list into that string with JsonUtils2.toJson4, so the request holds the encoded form, not
 * the list itself. Until the setter is called, the field stays null.
 */
public class SettingBatchParam extends BaseParam {

    // JSON array of the member settings
    private String memberSettingDtos;

    public void setMemberSettingDtos(List<MemberSettingDtosDTO> memberSettingDtos) {
        this.memberSettingDtos = JsonUtils2.toJson4(memberSettingDtos);
    }

    /**
     * Each entry pairs a setting name with an open value.
     */
    public static class MemberSettingDtosDTO {

        /**
         * Stored as a primitive int behind Integer accessors, so passing null to setIsOpen throws
         * NullPointerException on unboxing.
         */
        private int isOpen;
        private String settingEnum;

        public Integer getIsOpen() {
            return isOpen;
        }

        public String getSettingEnum() {
            return settingEnum;
        }

        public void setIsOpen(Integer isOpen) {
            this.isOpen = isOpen;
        }

        public void setSettingEnum(String settingEnum) {
            this.settingEnum = settingEnum;
        }

    }
}
