/*
 * Serializable description of a single medal: name, level, type codes, icons for the obtained,
 * not-obtained and worn states, redirect type and wear status, tied to a member by memberUuid. The
 * int codes are stored raw, with no range checks, so every setter keeps whatever int it receives.
 * MemberInfoModel.getMedalIcon reads wearIcon from the instance held in its medalSub field.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;

public class MemberMedalSubModel implements Serializable {

    /**
     * Numeric id; memberUuid is a String, so the medal id and the member id have different types.
     */
    private int uuid;

    private String name; //勋章名称

    private int level; //等级

    /**
     * 勋章类型
     * 勋章类型为 1-标准徽章，2-泛王牌会员勋章，3-电竞徽章
     */
    private int medalType;

    private String guideTitle; //徽章介绍

    /**
     * 有效时间类型
     * 1-标准徽章，所有B端通用，2-创作者自定义徽章，未佩戴状态置灰展示，状态由后端返回
     */
    private int effectiveTimeType;

    /**
     * Same int type as uuid; an unset value reads 0.
     */
    private int parentMedalUuid; //父级徽章Id

    private int redirectType; //能力链接跳转类型（0无链接，1关注，2连麦， 3回放，4抽奖，5留言板)

    private String obtainedConditon; //获得条件

    private String obtainedIcon; //获得图标

    private String notObtainedIcon; //未获得图标

    private String wearIcon; //配戴图标

    /**
     * Kept apart from the icon fields; nothing here picks obtainedIcon, notObtainedIcon or
     * wearIcon from this status, so callers choose the icon.
     */
    private int wearStatus; //佩戴状态（0未获得，1未佩戴，2已佩戴）

    private String memberUuid; //用户Uuid

    public int getEffectiveTimeType() {
        return effectiveTimeType;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public int getLevel() {
        return level;
    }

    public int getMedalType() {
        return medalType;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getName() {
        return name;
    }

    public String getNotObtainedIcon() {
        return notObtainedIcon;
    }

    /**
     * The getter and setter keep the field's spelling, obtainedConditon, so renaming one without
     * the others breaks the pairing.
     */
    public String getObtainedConditon() {
        return obtainedConditon;
    }

    public String getObtainedIcon() {
        return obtainedIcon;
    }

    public int getParentMedalUuid() {
        return parentMedalUuid;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public int getUuid() {
        return uuid;
    }

    public String getWearIcon() {
        return wearIcon;
    }

    public int getWearStatus() {
        return wearStatus;
    }

    public void setEffectiveTimeType(int effectiveTimeType) {
        this.effectiveTimeType = effectiveTimeType;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotObtainedIcon(String notObtainedIcon) {
        this.notObtainedIcon = notObtainedIcon;
    }

    public void setObtainedConditon(String obtainedConditon) {
        this.obtainedConditon = obtainedConditon;
    }

    public void setObtainedIcon(String obtainedIcon) {
        this.obtainedIcon = obtainedIcon;
    }

    public void setParentMedalUuid(int parentMedalUuid) {
        this.parentMedalUuid = parentMedalUuid;
    }

    /**
     * Accepts any int, including codes outside the 0 to 5 listed on the field.
     */
    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public void setWearIcon(String wearIcon) {
        this.wearIcon = wearIcon;
    }

    public void setWearStatus(int wearStatus) {
        this.wearStatus = wearStatus;
    }

}
