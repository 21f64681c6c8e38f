/*
 * Describes one reward attached to a task: its value (held both as awardValue and as value), icon,
 * text and numeric type. getUnitCn turns the type into a display unit label.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * @Title: TaskItemAwardModel
 * @Package com.veldato.maiduidui.http.model
 */
public class TaskItemAwardModel {
    /**
     * 奖励值
     */
    @SerializedName("awardValue")
    private String awardValue;
    /**
     * 奖励图标
     */
    private String icon;
    /**
     * 奖励描述
     */
    private String text;
    /**
     * 奖励类型(0-经验;1-堆豆;2-VIP天数;10-观剧卷)
     */
    private int type;
    /**
     * 奖励
     */
    private String value;
    /**
     * Transient, so Gson neither reads nor writes it; it stays false until setAppendUnit is
     * called.
     */
    private transient boolean isAppendUnit = false;

    public String getAwardValue() {
        return awardValue;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps type 0, 1, 2 and 10 to a unit label and returns an empty string, never null, for any
     * other code; for example, type 3 gives an empty string.
     */
    public String getUnitCn() {
        String unitNm = "";
        switch (type) {
            case 0:
                unitNm = "经验";
                break;
            case 1:
                unitNm = "堆豆";
                break;
            case 2:
                unitNm = "天VIP";
                break;
            case 10:
                unitNm = "观剧卷";
                break;
        }
        return unitNm;
    }

    public String getValue() {
        return value;
    }

    public boolean isAppendUnit() {
        return isAppendUnit;
    }

    public void setAppendUnit(boolean appendUnit) {
        isAppendUnit = appendUnit;
    }

    public void setAwardValue(String awardValue) {
        this.awardValue = awardValue;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
