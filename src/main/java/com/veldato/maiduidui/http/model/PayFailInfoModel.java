/*
 * Carries the data returned for a failed payment: a condition type, detainment content text, an
 * id, a video description and image, and a list of privilege entries. getVipCoverInfoSize reports
 * the list length and treats null as empty. The nested VipCoverInfo holds one privilege's int id,
 * name, image and setting id.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class PayFailInfoModel {

    private int conditionType;
    private String detainmentContent;
    private String uuid;
    private String vodDescription;
    private String vodImg;
    private List<VipCoverInfo> detainmentPrivilegeInfos;

    /**
     * Returns 0 for a null list, so callers can size a view from it without a null check.
     */
    public int getVipCoverInfoSize(){
        return detainmentPrivilegeInfos == null ? 0 : detainmentPrivilegeInfos.size();
    }

    public int getConditionType() {
        return conditionType;
    }

    public String getDetainmentContent() {
        return detainmentContent;
    }

    public List<VipCoverInfo> getDetainmentPrivilegeInfos() {
        return detainmentPrivilegeInfos;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVodDescription() {
        return vodDescription;
    }

    public String getVodImg() {
        return vodImg;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public void setDetainmentContent(String detainmentContent) {
        this.detainmentContent = detainmentContent;
    }

    public void setDetainmentPrivilegeInfos(List<VipCoverInfo> detainmentPrivilegeInfos) {
        this.detainmentPrivilegeInfos = detainmentPrivilegeInfos;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodDescription(String vodDescription) {
        this.vodDescription = vodDescription;
    }

    public void setVodImg(String vodImg) {
        this.vodImg = vodImg;
    }

    /**
     * One privilege entry in detainmentPrivilegeInfos, holding only data and accessors.
     */
    public static class VipCoverInfo {

        /**
         * An int here, while the outer class's uuid is a String, so the two ids cannot be passed
         * one for the other.
         */
        private int uuid;
        private String privilegeName;
        private String privilegeImg;
        /**
         * Kept as a String, unlike this class's int uuid.
         */
        private String dpSettingUuid;

        public String getDpSettingUuid() {
            return dpSettingUuid;
        }

        public String getPrivilegeImg() {
            return privilegeImg;
        }

        public String getPrivilegeName() {
            return privilegeName;
        }

        public int getUuid() {
            return uuid;
        }

        public void setDpSettingUuid(String dpSettingUuid) {
            this.dpSettingUuid = dpSettingUuid;
        }

        public void setPrivilegeImg(String privilegeImg) {
            this.privilegeImg = privilegeImg;
        }

        public void setPrivilegeName(String privilegeName) {
            this.privilegeName = privilegeName;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }
    }
}
