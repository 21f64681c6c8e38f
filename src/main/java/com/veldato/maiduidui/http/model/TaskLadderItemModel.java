/*
 * Describes one step of a reward ladder: name, uuid, icon, status, current and target values, and
 * the rewards for reaching it. getLadderName is the one getter that normalises its value, so
 * display code can use it without a null check.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import java.util.List;

/**
 * @Title: TaskLadderItemModel
 * @Package com.veldato.maiduidui.http.model
 */
public class TaskLadderItemModel {
    /**
     * 任务所获奖励
     */
    private List<TaskItemAwardModel> awards;
    /**
     * 当前完成值
     */
    private long currentValue;
    /**
     * 奖励图标
     */
    private String icon;
    /**
     * 奖励阶梯描述
     */
    private String ladderName;
    /**
     * 阶梯任务等级uuid
     */
    private long ladderUuid;
    /**
     * 任务完成状态
     */
    private int missionStatus;
    /**
     * 目标值
     */
    private long targetValue;

    /**
     * TextUtils.isEmpty is true for null and for length 0, so both become an empty string; any
     * other string, including one of only spaces, is returned unchanged.
     */
    public String getLadderName() {
        if (TextUtils.isEmpty(ladderName)) {
            return "";
        }
        return ladderName;
    }

    public List<TaskItemAwardModel> getAwards() {
        return awards;
    }

    /**
     * Stored as given and never compared with targetValue here, so a value past the target is
     * possible.
     */
    public long getCurrentValue() {
        return currentValue;
    }

    public String getIcon() {
        return icon;
    }

    public long getLadderUuid() {
        return ladderUuid;
    }

    public int getMissionStatus() {
        return missionStatus;
    }

    public long getTargetValue() {
        return targetValue;
    }

    public void setAwards(List<TaskItemAwardModel> awards) {
        this.awards = awards;
    }

    public void setCurrentValue(long currentValue) {
        this.currentValue = currentValue;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLadderName(String ladderName) {
        this.ladderName = ladderName;
    }

    public void setLadderUuid(long ladderUuid) {
        this.ladderUuid = ladderUuid;
    }

    public void setMissionStatus(int missionStatus) {
        this.missionStatus = missionStatus;
    }

    public void setTargetValue(long targetValue) {
        this.targetValue = targetValue;
    }
}
