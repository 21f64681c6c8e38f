/*
 * Describes one day in a continuous sign-in run. The day number and its rewards come with the
 * data, while the flags for today and for signed, and a reward prompt, are local only.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

/**
 * @Title: TaskSignItemModel
 * @Package com.veldato.maiduidui.http.model
 * @Description: 连续签到奖励项信息
 */
public class TaskSignItemModel {
    /**
     * 签到奖励内容
     */
    private List<TaskItemAwardModel> awards;
    /**
     * 签到天数
     */
    private int dayN;
    /**
     * These three fields are transient, so Gson skips them; a parsed item starts with false, false
     * and null until the setters run.
     */
    private transient boolean isToday = false;
    private transient boolean isSign = false;
    private transient String rewardPrompt = null;

    /**
     * Builds an item with only the day number and the two flags set; awards and rewardPrompt stay
     * null.
     */
    public static TaskSignItemModel createTest(int dayN, boolean isSign, boolean isToday) {
        TaskSignItemModel model = new TaskSignItemModel();
        model.setDayN(dayN);
        model.setSign(isSign);
        model.setToday(isToday);
        return model;
    }

    public List<TaskItemAwardModel> getAwards() {
        return awards;
    }

    public int getDayN() {
        return dayN;
    }

    public String getRewardPrompt() {
        return rewardPrompt;
    }

    public boolean isSign() {
        return isSign;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setAwards(List<TaskItemAwardModel> awards) {
        this.awards = awards;
    }

    public void setDayN(int dayN) {
        this.dayN = dayN;
    }

    public void setRewardPrompt(String rewardPrompt) {
        this.rewardPrompt = rewardPrompt;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public void setToday(boolean today) {
        isToday = today;
    }
}
