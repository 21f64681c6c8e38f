/*
 * Wraps a ladder task in a group: name, uuid and description, plus a single TaskLadderItemModel
 * for one step. TaskExtraAwardModel, by contrast, holds a whole list of steps.
 */
package com.veldato.maiduidui.http.model;

/**
 * @Title: TaskLadderModel
 * @Package com.veldato.maiduidui.http.model
 */
public class TaskLadderModel {
    /**
     * 描述信息
     */
    private TaskDescribeInfo describeInfo;
    /**
     * 等级信息
     */
    private TaskLadderItemModel ladderInfo;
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
     * A single step, null when never set; callers must check before reading its fields.
     */
    public TaskLadderItemModel getLadderInfo() {
        return ladderInfo;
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

    public void setLadderInfo(TaskLadderItemModel ladderInfo) {
        this.ladderInfo = ladderInfo;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setMissionUuid(long missionUuid) {
        this.missionUuid = missionUuid;
    }
}
