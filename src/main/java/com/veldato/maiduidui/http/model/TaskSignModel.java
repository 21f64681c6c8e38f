/*
 * Models a sign-in mission whose signInDayList describes one reward cycle. findTaskAwardByDay maps
 * any positive day count onto that cycle and returns the matching item's awards. isSignLastDay
 * reports whether continueDays has just completed a whole cycle. Both methods read signInDayList
 * and treat a null or empty list as having no data.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class TaskSignModel {

    private int continueDays;
    private TaskDescribeInfo describeInfo;
    private int isRemand;
    private int isTodaySignIn;
    private String latestSignInTime;
    private String missionName;
    private VipSignInMissionPopModel missionPop;
    private long missionUuid;
    private List<TaskSignItemModel> signInDayList;

    /**
     * Matches on each item's getDayN, not its list position, so list order does not matter and the
     * first item with that dayN wins. Returns null for a missing list, for a day of zero or less,
     * or when no item matches. Example with 7 items: day 3 looks up dayN 3, day 9 becomes 2, and
     * day 14 becomes 0 and is then set to 7.
     */
    public List<TaskItemAwardModel> findTaskAwardByDay(int day) {
        if (signInDayList == null || signInDayList.isEmpty()) return null;
        if (day <= 0) return null;
        // Days past the end of the list wrap around to the start of the cycle
        if (day >= signInDayList.size()) {
            day = day % signInDayList.size();
            // An exact multiple of the size would give 0, which no 1-based dayN matches, so it
            // maps to the last day instead. After this step, day lies between 1 and the list size.
            if (day == 0) {
                day = signInDayList.size();
            }
        }
        for (TaskSignItemModel item : signInDayList) {
            if (day == item.getDayN()) {
                return item.getAwards();
            }
        }
        return null;
    }

    public boolean isSignLastDay() {
        int continueDays = getContinueDays();
        List<TaskSignItemModel> signInDayList = getSignInDayList();
        int itemCount = signInDayList != null ? signInDayList.size() : 0;
        // True only when continueDays is a positive whole multiple of the list size, for example 7
        // items with continueDays 7 or 14. Checking itemCount first avoids dividing by zero on a
        // null or empty list.
        return itemCount > 0 && continueDays > 0 && continueDays % itemCount == 0;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public TaskDescribeInfo getDescribeInfo() {
        return describeInfo;
    }

    public int getIsRemand() {
        return isRemand;
    }

    public int getIsTodaySignIn() {
        return isTodaySignIn;
    }

    public String getLatestSignInTime() {
        return latestSignInTime;
    }

    public String getMissionName() {
        return missionName;
    }

    public VipSignInMissionPopModel getMissionPop() {
        return missionPop;
    }

    public long getMissionUuid() {
        return missionUuid;
    }

    public List<TaskSignItemModel> getSignInDayList() {
        return signInDayList;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public void setDescribeInfo(TaskDescribeInfo describeInfo) {
        this.describeInfo = describeInfo;
    }

    public void setIsRemand(int isRemand) {
        this.isRemand = isRemand;
    }

    public void setIsTodaySignIn(int isTodaySignIn) {
        this.isTodaySignIn = isTodaySignIn;
    }

    public void setLatestSignInTime(String latestSignInTime) {
        this.latestSignInTime = latestSignInTime;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setMissionPop(VipSignInMissionPopModel missionPop) {
        this.missionPop = missionPop;
    }

    public void setMissionUuid(long missionUuid) {
        this.missionUuid = missionUuid;
    }

    public void setSignInDayList(List<TaskSignItemModel> signInDayList) {
        this.signInDayList = signInDayList;
    }

}
