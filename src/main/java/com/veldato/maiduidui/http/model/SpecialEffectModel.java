/*
 * Carries an effect group and its effects as plain data with getters and setters and no logic. The
 * outer object has a code, a name, an int uuid, an int flag and the list of effects. Each nested
 * EffectListBean has background, example-image and file URLs, an expiry string, and int codes for
 * source, type, subtype, time limit and use status. Getters hand back the stored values unchanged,
 * so a field never set reads as null or 0.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class SpecialEffectModel {

    private String code;
    /**
     * Null until setEffectList runs; the setter keeps the caller's list itself, not a copy.
     */
    private List<EffectListBean> effectList;
    /**
     * An int, not a boolean, so any integer set is kept as is; nothing here limits it to 0 or 1.
     */
    private int isSetFansPrivilege;
    private String name;
    private int uuid;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list reference, so adding or removing through it changes this model, and
     * it returns null when nothing was set.
     */
    public List<EffectListBean> getEffectList() {
        return effectList;
    }

    public int getIsSetFansPrivilege() {
        return isSetFansPrivilege;
    }

    public String getName() {
        return name;
    }

    public int getUuid() {
        return uuid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEffectList(List<EffectListBean> effectList) {
        this.effectList = effectList;
    }

    public void setIsSetFansPrivilege(int isSetFansPrivilege) {
        this.isSetFansPrivilege = isSetFansPrivilege;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    /**
     * Static nested bean, so entries can be made and filled without an outer SpecialEffectModel
     * instance.
     */
    public static class EffectListBean {

        private String effectBgUrl;
        private String effectExampleImgUrl;
        private String effectFileUrl;
        /**
         * Kept as text; this class does no date parsing, so its format is whatever the setter
         * receives.
         */
        private String expireTime;
        private String name;
        private int sourceType;
        private int subType;
        private int timeLimit;
        private int type;
        private int useStatus;
        /**
         * Separate from the outer class's uuid field; both are ints, so ids beyond int range
         * cannot be stored here.
         */
        private int uuid;

        public String getEffectBgUrl() {
            return effectBgUrl;
        }

        public String getEffectExampleImgUrl() {
            return effectExampleImgUrl;
        }

        public String getEffectFileUrl() {
            return effectFileUrl;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getName() {
            return name;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getSubType() {
            return subType;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public int getType() {
            return type;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public int getUuid() {
            return uuid;
        }

        public void setEffectBgUrl(String effectBgUrl) {
            this.effectBgUrl = effectBgUrl;
        }

        public void setEffectExampleImgUrl(String effectExampleImgUrl) {
            this.effectExampleImgUrl = effectExampleImgUrl;
        }

        public void setEffectFileUrl(String effectFileUrl) {
            this.effectFileUrl = effectFileUrl;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }
    }
}
