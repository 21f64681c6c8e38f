/*
 * Holds one skin entry as plain fields with getters and setters and no logic of its own: a long
 * id, a name, a version number, start and end times, and a dark and a light image URL, as the
 * field comments mark them.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

public class SkinInfo {
    private long uuid;
    private String skinName;//皮肤名称
    /**
     * Gson's SerializedName binds this field to the JSON key darkColorSkinUrl, not darkUrl, so
     * renaming the field does not change the key it reads.
     */
    @SerializedName(value = "darkColorSkinUrl")
    private String darkUrl;//深色照片
    private String skinUrl;//浅色照片
    private long versionNum;
    /**
     * Both times are raw longs with no unit or range check; any value set comes back unchanged.
     */
    private long startTime;//对应的开始和结束时间
    private long endTime;

    public enum Style {
        light,
        dark,
    }

    public String getDarkUrl() {
        return darkUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSkinName() {
        return skinName;
    }

    public String getSkinUrl() {
        return skinUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getUuid() {
        return uuid;
    }

    public long getVersionNum() {
        return versionNum;
    }

    public void setDarkUrl(String darkUrl) {
        this.darkUrl = darkUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public void setSkinUrl(String skinUrl) {
        this.skinUrl = skinUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setVersionNum(long versionNum) {
        this.versionNum = versionNum;
    }
}
