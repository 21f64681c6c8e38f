/*
 * Bundles the lists that describe the rank system: privileges, per-level upgrade configs, rank
 * entries, message settings from ImSettingModel, effects and fan-club medals, plus two
 * maximum-level ints. Only getNobleInfoListSize adds logic. The other accessors return the stored
 * references, which may be null, and the setters accept anything.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.im.model.ImSettingModel;

import java.util.List;

/**
 * 爵位基础信息
 */
public class NobleRightBasicInfo {
    /**
     * 爵位对应的基础权益集合
     */
    private List<NobleRightModel> noblePrivilegeList;
    /**
     * 爵位信息
     */
    private List<NobleUpgradeConfigModel> nobleInfoList;
    /**
     * 爵位排名列表
     */
    private List<NobleRankModel> nobleRankList;
    /**
     * 爵位消息设置集合
     */
    private List<ImSettingModel.SettingModel> liveMessageSettingList;
    /**
     * 爵位对应的动效
     */
    private List<LiveEffectModel> effectList;
    /**
     * Both maximum levels are plain ints that read 0 until set; nothing checks them against the
     * list sizes.
     */
    private int maxNoblLevel;
    private int maxFanClubLevel;
    private List<FanClubMedalModel> fanClubMedalList;
    /**
     * Gives the size of nobleInfoList without failing on null: null gives 0, and a list of three
     * configs gives 3. The other lists have no such helper, so callers must null-check them
     * directly.
     */
    public int getNobleInfoListSize() {
        return nobleInfoList==null?0:nobleInfoList.size();
    }

    public List<LiveEffectModel> getEffectList() {
        return effectList;
    }

    public List<FanClubMedalModel> getFanClubMedalList() {
        return fanClubMedalList;
    }

    public List<ImSettingModel.SettingModel> getLiveMessageSettingList() {
        return liveMessageSettingList;
    }

    public int getMaxFanClubLevel() {
        return maxFanClubLevel;
    }

    public int getMaxNoblLevel() {
        return maxNoblLevel;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes what
     * getNobleInfoListSize reports.
     */
    public List<NobleUpgradeConfigModel> getNobleInfoList() {
        return nobleInfoList;
    }

    public List<NobleRightModel> getNoblePrivilegeList() {
        return noblePrivilegeList;
    }

    public List<NobleRankModel> getNobleRankList() {
        return nobleRankList;
    }

    public void setEffectList(List<LiveEffectModel> effectList) {
        this.effectList = effectList;
    }

    public void setFanClubMedalList(List<FanClubMedalModel> fanClubMedalList) {
        this.fanClubMedalList = fanClubMedalList;
    }

    public void setLiveMessageSettingList(List<ImSettingModel.SettingModel> liveMessageSettingList) {
        this.liveMessageSettingList = liveMessageSettingList;
    }

    public void setMaxFanClubLevel(int maxFanClubLevel) {
        this.maxFanClubLevel = maxFanClubLevel;
    }

    public void setMaxNoblLevel(int maxNoblLevel) {
        this.maxNoblLevel = maxNoblLevel;
    }

    /**
     * Accepts null, which getNobleInfoListSize then reports as 0.
     */
    public void setNobleInfoList(List<NobleUpgradeConfigModel> nobleInfoList) {
        this.nobleInfoList = nobleInfoList;
    }

    public void setNoblePrivilegeList(List<NobleRightModel> noblePrivilegeList) {
        this.noblePrivilegeList = noblePrivilegeList;
    }

    public void setNobleRankList(List<NobleRankModel> nobleRankList) {
        this.nobleRankList = nobleRankList;
    }

}
