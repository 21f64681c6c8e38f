/*
 * Describes one normal task within a group: its name, uuid, completion status, current and target
 * values, repeat counts, button text, rewards, deadline, description, preset barrage strings,
 * redirect target and a raw action string. The class holds data only. Navigation goes through
 * TaskRedirectInfo.createPushModel, and the action string can be handed to
 * TaskExtAppActionInfo.parse.
 */
package com.veldato.maiduidui.http.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: TaskItemModel
 * @Package com.veldato.maiduidui.http.model
 */
public class TaskItemModel {
    /**
     * 任务所获奖励
     */
    private List<TaskItemAwardModel> awards;
    /**
     * 按钮文字
     */
    private String buttonText;
    /**
     * 当前完成值
     */
    private long currentValue;
    /**
     * 任务截至日期
     */
    private String deadLine;
    /**
     * 描述信息
     */
    private TaskDescribeInfo describeInfo;
    /**
     * 额外信息(当前任务要求完成动作信息)
     */
    private String extAppActionInfo;
    /**
     * 普通任务名称
     */
    private String missionName;
    /**
     * 任务完成状态
     */
    private int missionStatus;
    /**
     * 普通任务uuid
     */
    private long missionUuid;
    /**
     * 弹幕
     */
    private ArrayList<String> presetBarrageList;
    /**
     * 跳转链接
     */
    private TaskRedirectInfo redirectInfo;
    /**
     * 完成次数
     */
    private int repeatFinishTimes;
    /**
     * 可重复次数
     */
    private int repeatableTimes;
    /**
     * 目标值
     */
    private long targetValue;

    /**
     * Returns the stored list itself, not a copy; null when never set.
     */
    public List<TaskItemAwardModel> getAwards() {
        return awards;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Not clamped here: a current value above targetValue is returned as is, and a targetValue of
     * 0 must be guarded before dividing to show progress.
     */
    public long getCurrentValue() {
        return currentValue;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public TaskDescribeInfo getDescribeInfo() {
        return describeInfo;
    }

    /**
     * Kept as raw text; parse it with TaskExtAppActionInfo.parse and check the result for null
     * before use.
     */
    public String getExtAppActionInfo() {
        return extAppActionInfo;
    }

    public String getMissionName() {
        return missionName;
    }

    public int getMissionStatus() {
        return missionStatus;
    }

    public long getMissionUuid() {
        return missionUuid;
    }

    /**
     * Declared as ArrayList rather than List, so it can be passed where an ArrayList is required;
     * it is the stored list, null when never set.
     */
    public ArrayList<String> getPresetBarrageList() {
        return presetBarrageList;
    }

    /**
     * Null when never set; check before calling createPushModel on it.
     */
    public TaskRedirectInfo getRedirectInfo() {
        return redirectInfo;
    }

    /**
     * Both counts are stored as given; nothing here checks repeatFinishTimes against
     * repeatableTimes.
     */
    public int getRepeatFinishTimes() {
        return repeatFinishTimes;
    }

    public int getRepeatableTimes() {
        return repeatableTimes;
    }

    public long getTargetValue() {
        return targetValue;
    }

    public void setAwards(List<TaskItemAwardModel> awards) {
        this.awards = awards;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCurrentValue(long currentValue) {
        this.currentValue = currentValue;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public void setDescribeInfo(TaskDescribeInfo describeInfo) {
        this.describeInfo = describeInfo;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setMissionStatus(int missionStatus) {
        this.missionStatus = missionStatus;
    }

    public void setMissionUuid(long missionUuid) {
        this.missionUuid = missionUuid;
    }

    public void setPresetBarrageList(ArrayList<String> presetBarrageList) {
        this.presetBarrageList = presetBarrageList;
    }

    public void setRedirectInfo(TaskRedirectInfo redirectInfo) {
        this.redirectInfo = redirectInfo;
    }

    public void setRepeatFinishTimes(int repeatFinishTimes) {
        this.repeatFinishTimes = repeatFinishTimes;
    }

    public void setRepeatableTimes(int repeatableTimes) {
        this.repeatableTimes = repeatableTimes;
    }

    public void setTargetValue(long targetValue) {
        this.targetValue = targetValue;
    }
}
