/*
 * Holds one small-icon tracking event as fields that Gson serializes under their @SerializedName
 * keys. Seven of those fields also carry @MddLogFormatParam indices 0 to 6, with advertId at 0 and
 * resourcePosition at 6. createDef is the starting point: it fixes the second action type at 24
 * and leaves everything else null, to be filled by chained setters that each return this. This
 * class has no parent-page or item-id handling, and it keeps resourcePosition as a String.
 */
package com.veldato.maiduidui.log.model.dot.app;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.log.annotation.MddLogFormatParam;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;

/**
 * 小图标埋点数据
 */
public class LogSmallIconData extends LogLabelJsonData {
    /**
     * 事件动作类型
     * */
    @SerializedName("second_action_type")
    private Integer secondActionType;

    /**
     * 事件业务类型
     */
    @SerializedName("first_action_type")
    private Integer firstActionType ;
    /**
     * 单次唯一请求id
     */
    @MddLogFormatParam(index = 1,name = "单次唯一请求id")
    @SerializedName("is_unique_id")
    private String isUniqueId;

    /**
     * 图标ID
     */
    @MddLogFormatParam(index = 2,name = "icon_id")
    @SerializedName("icon_id")
    private String iconId;

    /**
     * 方案ID
     */
    @MddLogFormatParam(index = 0,name = "方案ID")
    @SerializedName("advert_id")
    private String advertId;

    /**
     * 跳转类型
     */
    @SerializedName("target_type")
    @MddLogFormatParam(index = 3,name = "跳转类型")
    private String targetType;

    /**
     * 跳转内容ID
     */
    @SerializedName("target_id")
    @MddLogFormatParam(index = 4,name = "跳转内容ID")
    private String targetId;

    /**
     * 跳转媒资内容ID
     */
    @SerializedName("target_media_id")
    private String targetMediaId;

    /**
     * 实验组ID
     */
    @MddLogFormatParam(index = 5,name = "实验组ID")
    @SerializedName("experimental_group_id")
    private String experimentalGroupId;

    /**
     * 是否资源位投放
     */
    @MddLogFormatParam(index = 6,name = "是否资源位投放")
    @SerializedName("resource_position")
    private String resourcePosition;

    /**
     * Sets second action type 24 through the private setter. firstActionType has no default, so it
     * stays null until setFirstActionType is called.
     */
    public static LogSmallIconData createDef() {
        return new LogSmallIconData().setSecondActionType(24);
    }

    /**
     * Private, so only createDef chooses the action type. It stores the value directly without
     * checkValue, boxing the int into the Integer field.
     */
    private LogSmallIconData setSecondActionType(int secondActionType) {
        this.secondActionType = secondActionType;
        return this;
    }

    /**
     * Each public setter passes its value through checkValue before storing it and returns this
     * for chaining.
     */
    public LogSmallIconData setAdvertId(String advertId) {
        this.advertId = checkValue(advertId);
        return this;
    }

    public LogSmallIconData setExperimentalGroupId(String experimentalGroupId) {
        this.experimentalGroupId = checkValue(experimentalGroupId);
        return this;
    }

    public LogSmallIconData setFirstActionType(Integer firstActionType) {
        this.firstActionType = checkValue(firstActionType);
        return this;
    }

    public LogSmallIconData setIconId(String iconId) {
        this.iconId = checkValue(iconId);
        return this;
    }

    public LogSmallIconData setIsUniqueId(String isUniqueId) {
        this.isUniqueId = checkValue(isUniqueId);
        return this;
    }

    /**
     * resourcePosition is a String in this class, so callers pass its text form rather than an
     * int.
     */
    public LogSmallIconData setResourcePosition(String resourcePosition) {
        this.resourcePosition = checkValue(resourcePosition);
        return this;
    }

    public LogSmallIconData setTargetId(String targetId) {
        this.targetId = checkValue(targetId);
        return this;
    }

    public LogSmallIconData setTargetMediaId(String targetMediaId) {
        this.targetMediaId = checkValue(targetMediaId);
        return this;
    }

    public LogSmallIconData setTargetType(String targetType) {
        this.targetType = checkValue(targetType);
        return this;
    }
}
