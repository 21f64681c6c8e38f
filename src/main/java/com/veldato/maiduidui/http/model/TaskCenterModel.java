/*
 * Holds the task center data: member info, experience progress, point balance, current and next
 * level, the count of claimable rewards and the task group list. updateTaskGroupList merges a
 * freshly loaded group list into an existing one by group uuid. It replaces each matched entry
 * with the new object and carries over that group's expand state. The instance overload works on
 * missionGroupList, which must already be set for the merge to do anything.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.List;

/**
 * @Title: TaskCenterModel
 * @Package com.veldato.maiduidui.http.model
 * @Description: 任务中心信息
 */
public class TaskCenterModel {
    /**
     * 可领取奖品数量
     */
    private int awardToAccept;
    /**
     * 会员基本信息
     */
    private MemberInfoModel memberBaseInfo;
    /**
     * 会员当前经验及任务完成进度信息
     */
    private UserTaskStateModel memberExpWithMission;
    /**
     * 用户堆豆数
     */
    private long memberPoint;
    /**
     * 用户任务列表
     */
    private List<TaskGroupModel> missionGroupList;
    /**
     * 当前用户等级信息
     */
    private PlatformLevelModel myPlatformLevel;
    /**
     * 下一会员等级信息
     */
    private PlatformLevelModel nextPlatformLevel;

    /**
     * 更新任务列表(更新过程中，保留用户的当前标记状态)
     *
     * @param taskGroupList 任务列表
     */
    public void updateTaskGroupList(List<TaskGroupModel> taskGroupList) {
        // Passes missionGroupList as the target; if it was never set, the call returns without
        // storing taskGroupList, so the first load must go through setMissionGroupList.
        updateTaskGroupList(missionGroupList, taskGroupList);
    }

    /**
     * 更新任务列表(更新过程中，保留用户的当前标记状态)
     *
     * @param orgGroupList 原始任务列表
     * @param newGroupList 新任务列表
     */
    public static void updateTaskGroupList(List<TaskGroupModel> orgGroupList, List<TaskGroupModel> newGroupList) {
        // Either list null means there is nothing to merge, and neither list is changed.
        if (null == orgGroupList || null == newGroupList) {
            return;
        }
        // The outer loop runs over the new groups and the inner loop over the originals, so the
        // cost grows with the product of the two sizes; null entries on either side are skipped.
        for (int j = 0; j < newGroupList.size(); j++) {
            TaskGroupModel newGroup = newGroupList.get(j);
            if (null == newGroup) {
                continue;
            }
            for (int i = 0; i < orgGroupList.size(); i++) {
                TaskGroupModel orgGroup = orgGroupList.get(i);
                if (null == orgGroup) {
                    continue;
                }
                // Groups match only on equal groupUuid values; groups never given a uuid keep the
                // default -1 and so all match each other.
                if (orgGroup.getGroupUuid() != newGroup.getGroupUuid()) {
                    continue;
                }
                // The flag is copied before the swap so the new object keeps the old expand state.
                // New groups with no match are not added, and originals with no match stay.
                // Example: original [uuid 5 expanded, uuid 7] and new [uuid 5, uuid 9] give [new
                // uuid 5 expanded, old uuid 7], and uuid 9 is dropped.
                newGroup.setEnableExpandView(orgGroup.isEnableExpandView());
                // Replaces by position, so the list size never changes; if the original list holds
                // the same uuid twice, both slots receive the same new object.
                orgGroupList.set(i, newGroup);
            }
        }
    }

    public int getAwardToAccept() {
        return awardToAccept;
    }

    public MemberInfoModel getMemberBaseInfo() {
        return memberBaseInfo;
    }

    public UserTaskStateModel getMemberExpWithMission() {
        return memberExpWithMission;
    }

    public long getMemberPoint() {
        return memberPoint;
    }

    public List<TaskGroupModel> getMissionGroupList() {
        return missionGroupList;
    }

    public PlatformLevelModel getMyPlatformLevel() {
        return myPlatformLevel;
    }

    public PlatformLevelModel getNextPlatformLevel() {
        return nextPlatformLevel;
    }

    public void setAwardToAccept(int awardToAccept) {
        this.awardToAccept = awardToAccept;
    }

    public void setMemberBaseInfo(MemberInfoModel memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setMemberExpWithMission(UserTaskStateModel memberExpWithMission) {
        this.memberExpWithMission = memberExpWithMission;
    }

    public void setMemberPoint(long memberPoint) {
        this.memberPoint = memberPoint;
    }

    public void setMissionGroupList(List<TaskGroupModel> missionGroupList) {
        this.missionGroupList = missionGroupList;
    }

    public void setMyPlatformLevel(PlatformLevelModel myPlatformLevel) {
        this.myPlatformLevel = myPlatformLevel;
    }

    public void setNextPlatformLevel(PlatformLevelModel nextPlatformLevel) {
        this.nextPlatformLevel = nextPlatformLevel;
    }
}
