/*
 * Holds a VIP sign-in task: ids, an isYearCard flag, a description, the TaskSignModel streak, and
 * lists of config items, reward prompts and benefits. changeTodaySignStatus updates today's flag
 * and the streak count inside the TaskSignModel in place, and isSignLastDay reads that count
 * against the day list length, so its result follows the latest change. Two transient view flags
 * are excluded from serialization and hold only what code sets.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class VipModuleSignTaskModel {

    private int uuid;
    private int missionUuid;
    private int isYearCard;
    private String description;
    private TaskSignModel continueSignInMission;
    private List<VipModuleSignConfigItem> configList;
    private List<VipModuleSignRewardPrompt> rewardPromptList;
    private List<VipModuleBenefitItem> benefitList;
    private transient boolean isViewStatusOpen = false;
    private transient boolean isShowOpenAnim = true;

    /**
     * Returns false and changes nothing when there is no mission. Otherwise sets the flag to 1 or
     * 0 and moves continueDays by one, clamped at 0: 5 days with true gives 6, 0 days with false
     * stays 0. The step is relative, so calling it twice with the same value moves the count
     * twice.
     */
    public boolean changeTodaySignStatus(boolean signIn) {
        if (continueSignInMission == null) {
            return false;
        }

        continueSignInMission.setIsTodaySignIn(signIn ? 1 : 0);

        int continueDays = continueSignInMission.getContinueDays();
        if (signIn) {
            continueDays += 1;
        } else {
            continueDays -= 1;
        }
        continueDays = continueDays >= 0 ? continueDays : 0;
        continueSignInMission.setContinueDays(continueDays);

        return true;
    }

    /**
     * Scans configList in order and returns the first item whose memberType equals type; a null or
     * empty list, or no match, gives null.
     */
    public VipModuleSignConfigItem findSignConfigByType(int type) {
        if (configList != null && !configList.isEmpty()) {
            for (VipModuleSignConfigItem signConfigItem : configList) {
                if (signConfigItem.getMemberType() == type) {
                    return signConfigItem;
                }
            }
        }
        return null;
    }

    /**
     * True when the streak is a whole multiple of the day list length: with 7 entries, 7 or 14
     * days gives true and 13 gives false. A null mission, a null or empty list, or zero days gives
     * false, which also keeps the modulo from dividing by zero.
     */
    public boolean isSignLastDay() {
        if (continueSignInMission == null) {
            return false;
        }

        int continueDays = continueSignInMission.getContinueDays();
        List<TaskSignItemModel> signItemList = continueSignInMission.getSignInDayList();
        int signDayListCount = signItemList != null ? signItemList.size() : 0;
        if (signDayListCount > 0 && continueDays > 0) {
            return continueDays % signDayListCount == 0;
        }
        return false;
    }

    public List<VipModuleBenefitItem> getBenefitList() {
        return benefitList;
    }

    public List<VipModuleSignConfigItem> getConfigList() {
        return configList;
    }

    public TaskSignModel getContinueSignInMission() {
        return continueSignInMission;
    }

    public String getDescription() {
        return description;
    }

    public int getIsYearCard() {
        return isYearCard;
    }

    public int getMissionUuid() {
        return missionUuid;
    }

    public List<VipModuleSignRewardPrompt> getRewardPromptList() {
        return rewardPromptList;
    }

    public int getUuid() {
        return uuid;
    }

    public boolean isShowOpenAnim() {
        return isShowOpenAnim;
    }

    public boolean isViewStatusOpen() {
        return isViewStatusOpen;
    }

    public void setBenefitList(List<VipModuleBenefitItem> benefitList) {
        this.benefitList = benefitList;
    }

    public void setConfigList(List<VipModuleSignConfigItem> configList) {
        this.configList = configList;
    }

    public void setContinueSignInMission(TaskSignModel continueSignInMission) {
        this.continueSignInMission = continueSignInMission;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsYearCard(int isYearCard) {
        this.isYearCard = isYearCard;
    }

    public void setMissionUuid(int missionUuid) {
        this.missionUuid = missionUuid;
    }

    public void setRewardPromptList(List<VipModuleSignRewardPrompt> rewardPromptList) {
        this.rewardPromptList = rewardPromptList;
    }


    public void setShowOpenAnim(boolean showOpenAnim) {
        isShowOpenAnim = showOpenAnim;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public void setViewStatusOpen(boolean viewStatusOpen) {
        this.isViewStatusOpen = viewStatusOpen;
    }
}
