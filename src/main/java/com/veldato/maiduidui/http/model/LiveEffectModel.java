/*
 * Describes one live effect: its ids, type, subtype and level, the URLs of its background and
 * effect files, and extra display options held in ExtraInfo. Apart from getUuidStr, the class only
 * stores and returns values. toString prints most fields for logging.
 */
package com.veldato.maiduidui.http.model;

public class LiveEffectModel {
    private int uuid;
    private String name;
    private int dataId;
    private int type;
    private int subType;
    private int level;
    private String effectBgUrl;
    private String effectFileUrl;
    private String bigEffectFileUrl;
    private ExtraInfo extraInfo;


    public String getBigEffectFileUrl() {
        return bigEffectFileUrl;
    }

    public int getDataId() {
        return dataId;
    }

    public String getEffectBgUrl() {
        return effectBgUrl;
    }

    public String getEffectFileUrl() {
        return effectFileUrl;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public int getUuid() {
        return uuid;
    }

    /**
     * Returns the int uuid as decimal text, so uuid 42 gives "42"; toString also prints uuid
     * inside quotes although it is numeric.
     */
    public String getUuidStr() {
        return String.valueOf(uuid);
    }

    public void setBigEffectFileUrl(String bigEffectFileUrl) {
        this.bigEffectFileUrl = bigEffectFileUrl;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setEffectBgUrl(String effectBgUrl) {
        this.effectBgUrl = effectBgUrl;
    }

    public void setEffectFileUrl(String effectFileUrl) {
        this.effectFileUrl = effectFileUrl;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }


    @Override
    public String toString() {
        return "LiveEffectModel{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", dataId=" + dataId +
                ", type=" + type +
                ", subType=" + subType +
                ", level=" + level +
                ", effectBgUrl='" + effectBgUrl + '\'' +
                ", effectFileUrl='" + effectFileUrl + '\'' +
                ", extraInfo=" + extraInfo +
                '}';
    }

    /**
     * Static nested class, so it can be created without an enclosing LiveEffectModel; isFullScreen
     * is kept as an int flag rather than a boolean.
     */
    public static class ExtraInfo {

        private int isFullScreen;

        public int getIsFullScreen() {
            return isFullScreen;
        }

        public void setIsFullScreen(int isFullScreen) {
            this.isFullScreen = isFullScreen;
        }
    }
}
