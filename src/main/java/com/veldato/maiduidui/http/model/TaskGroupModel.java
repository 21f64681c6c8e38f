/*
 * Describes one task group and the kinds of tasks it may contain: a continuous sign-in task, an
 * extra reward task, ladder tasks and normal tasks, plus name, deadline, description and a type
 * code. Its one piece of local state is enableExpandView. That field is transient and therefore
 * ignored by Gson. TaskCenterModel.updateTaskGroupList carries it across refreshes by matching
 * groups on groupUuid.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

/**
 * @Title: TaskGroupModel
 * @Package com.veldato.maiduidui.http.model
 * @Description: 任务分组信息
 */
public class TaskGroupModel {
    /**
     * 连续签到
     */
    private TaskSignModel continueSignInMission;
    /**
     * 任务截至日期
     */
    private String deadLine;
    /**
     * 描述信息
     */
    private TaskDescribeInfo describeInfo;
    /**
     * 是否展开任务
     */
    private transient boolean enableExpandView;
    /**
     * 额外奖励
     */
    private TaskExtraAwardModel extraRewardMission;
    /**
     * 分组名称
     */
    private String groupName;
    /**
     * 阶梯任务
     */
    private List<TaskLadderModel> ladderMissionList;
    /**
     * 普通任务
     */
    private List<TaskItemModel> normalMissionList;
    /**
     * 分组uuid
     */
    private long groupUuid = -1;
    /**
     * 类型
     */
    private int type;

    /**
     * Leaves type 0 and groupUuid -1; Gson uses a no-argument constructor when one exists, so a
     * group whose JSON lacks groupUuid keeps -1.
     */
    public TaskGroupModel() {
    }

    /**
     * Sets only the type; the uuid stays -1, which matches any other group still holding that
     * default during updateTaskGroupList.
     */
    public TaskGroupModel(int type) {
        this.type = type;
    }

    public TaskSignModel getContinueSignInMission() {
        return continueSignInMission;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public TaskDescribeInfo getDescribeInfo() {
        return describeInfo;
    }

    public TaskExtraAwardModel getExtraRewardMission() {
        return extraRewardMission;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getGroupUuid() {
        return groupUuid;
    }

    public List<TaskLadderModel> getLadderMissionList() {
        return ladderMissionList;
    }

    public List<TaskItemModel> getNormalMissionList() {
        return normalMissionList;
    }

    public int getType() {
        return type;
    }

    /**
     * Starts false on every new instance, including each one parsed from JSON, because the field
     * is transient and has no initializer.
     */
    public boolean isEnableExpandView() {
        return enableExpandView;
    }

    public void setContinueSignInMission(TaskSignModel continueSignInMission) {
        this.continueSignInMission = continueSignInMission;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public void setDescribeInfo(TaskDescribeInfo describeInfo) {
        this.describeInfo = describeInfo;
    }

    public void setEnableExpandView(boolean enableExpandView) {
        this.enableExpandView = enableExpandView;
    }

    public void setExtraRewardMission(TaskExtraAwardModel extraRewardMission) {
        this.extraRewardMission = extraRewardMission;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Changing the uuid changes which original group this one replaces in
     * TaskCenterModel.updateTaskGroupList.
     */
    public void setGroupUuid(long groupUuid) {
        this.groupUuid = groupUuid;
    }

    public void setLadderMissionList(List<TaskLadderModel> ladderMissionList) {
        this.ladderMissionList = ladderMissionList;
    }

    public void setNormalMissionList(List<TaskItemModel> normalMissionList) {
        this.normalMissionList = normalMissionList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
