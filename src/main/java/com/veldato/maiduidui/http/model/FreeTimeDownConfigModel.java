/*
 * Holds a configuration block that Gson reads from JSON whose keys use snake_case. SerializedName
 * maps each such key to a camelCase field, and fields without the annotation keep their own names
 * as keys. A key missing from the JSON leaves its field at the default of 0, 0.0f or null. Several
 * values that look numeric are kept as Strings, so any reader that needs a number must parse them
 * and handle text that does not parse.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

public class FreeTimeDownConfigModel {
    /**
     * No annotation is present, so Gson reads this field from the key "bitrate" as it stands.
     */
    private int bitrate;
    /**
     * The annotation names the same key as the field, so it does not change the mapping.
     */
    @SerializedName("devid")private String devid;
    /**
     * Kept as a String; Gson turns a JSON number into its text form here, so callers must parse it
     * before any arithmetic.
     */
    @SerializedName("free_duration")private String freeDuration;
    @SerializedName("free_hour")private String freeHour;
    @SerializedName("free_probability")private String freeProbability;
    /**
     * An int field, so a JSON value that is not a whole number, such as 1.5 or a non-numeric
     * string, makes Gson throw instead of storing it.
     */
    @SerializedName("gap_time")private int gapTime;
    @SerializedName("max_days")private int maxDays;
    @SerializedName("max_size")private int maxSize;
    @SerializedName("min_end_time")private int minEndTime;
    @SerializedName("min_start_time")private int minStartTime;
    @SerializedName("model_para_new_vod_duration")private String modelParaNewVodDuration;
    @SerializedName("model_para_new_vod_num")private String modelParaNewVodNum;
    @SerializedName("model_para_old_vod_num")private String modelParaOldVodNum;
    /**
     * The only float field in the class; an absent key leaves it at 0.0f.
     */
    @SerializedName("model_threshold")private float modelThreshold;
    /**
     * perFreeProbability and perFreeProbabilityAdd are Strings, while perFreeProbabilityAddGap is
     * an int, so they are parsed in different ways.
     */
    @SerializedName("per_free_probability")private String perFreeProbability;
    @SerializedName("per_free_probability_add")private String perFreeProbabilityAdd;
    @SerializedName("per_free_probability_add_gap")private int perFreeProbabilityAddGap;
    /**
     * No annotation is present, so Gson reads this field from the key "pl".
     */
    private String pl;

    public int getBitrate() {
        return bitrate;
    }

    public String getDevid() {
        return devid;
    }

    public String getFreeDuration() {
        return freeDuration;
    }

    public String getFreeHour() {
        return freeHour;
    }

    public String getFreeProbability() {
        return freeProbability;
    }

    public int getGapTime() {
        return gapTime;
    }

    public int getMaxDays() {
        return maxDays;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMinEndTime() {
        return minEndTime;
    }

    public int getMinStartTime() {
        return minStartTime;
    }

    public String getModelParaNewVodDuration() {
        return modelParaNewVodDuration;
    }

    public String getModelParaNewVodNum() {
        return modelParaNewVodNum;
    }

    public String getModelParaOldVodNum() {
        return modelParaOldVodNum;
    }

    public float getModelThreshold() {
        return modelThreshold;
    }

    public String getPerFreeProbability() {
        return perFreeProbability;
    }

    public String getPerFreeProbabilityAdd() {
        return perFreeProbabilityAdd;
    }

    public int getPerFreeProbabilityAddGap() {
        return perFreeProbabilityAddGap;
    }

    public String getPl() {
        return pl;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setFreeDuration(String freeDuration) {
        this.freeDuration = freeDuration;
    }

    public void setFreeHour(String freeHour) {
        this.freeHour = freeHour;
    }

    public void setFreeProbability(String freeProbability) {
        this.freeProbability = freeProbability;
    }

    public void setGapTime(int gapTime) {
        this.gapTime = gapTime;
    }

    public void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinEndTime(int minEndTime) {
        this.minEndTime = minEndTime;
    }

    public void setMinStartTime(int minStartTime) {
        this.minStartTime = minStartTime;
    }

    public void setModelParaNewVodDuration(String modelParaNewVodDuration) {
        this.modelParaNewVodDuration = modelParaNewVodDuration;
    }

    public void setModelParaNewVodNum(String modelParaNewVodNum) {
        this.modelParaNewVodNum = modelParaNewVodNum;
    }

    public void setModelParaOldVodNum(String modelParaOldVodNum) {
        this.modelParaOldVodNum = modelParaOldVodNum;
    }

    public void setModelThreshold(float modelThreshold) {
        this.modelThreshold = modelThreshold;
    }

    public void setPerFreeProbability(String perFreeProbability) {
        this.perFreeProbability = perFreeProbability;
    }

    public void setPerFreeProbabilityAdd(String perFreeProbabilityAdd) {
        this.perFreeProbabilityAdd = perFreeProbabilityAdd;
    }

    public void setPerFreeProbabilityAddGap(int perFreeProbabilityAddGap) {
        this.perFreeProbabilityAddGap = perFreeProbabilityAddGap;
    }

    public void setPl(String pl) {
        this.pl = pl;
    }
}
