/*
 * Carries an extra-reward task for a group: its name, uuid and description, and the list of reward
 * ladder steps. Each step is a TaskLadderItemModel with its own target, progress and awards. The
 * class is a plain holder with no logic.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

/**
 * @Title: TaskExtraAwardModel
 * @Package com.veldato.maiduidui.http.model
 * @Description: 任务额外奖励
 */
public class TaskExtraAwardModel {
    /**
     * 任务描述信息
     */
    private TaskDescribeInfo describeInfo;
    /**
     * 奖励阶梯信息
     */
    private List<TaskLadderItemModel> ladderList;
    /**
     * 任务名称
     */
    private String missionName;
    /**
     * 任务uuid
     */
    private long missionUuid;

    public TaskDescribeInfo getDescribeInfo() {
        return describeInfo;
    }

    /**
     * Returns the stored list itself, not a copy, and null when never set.
     */
    public List<TaskLadderItemModel> getLadderList() {
        return ladderList;
    }

    public String getMissionName() {
        return missionName;
    }

    public long getMissionUuid() {
        return missionUuid;
    }

    public void setDescribeInfo(TaskDescribeInfo describeInfo) {
        this.describeInfo = describeInfo;
    }

    public void setLadderList(List<TaskLadderItemModel> ladderList) {
        this.ladderList = ladderList;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setMissionUuid(long missionUuid) {
        this.missionUuid = missionUuid;
    }
}
