/*
 * Holds a fan level and its name, carried by AnnouncementItemCt as fansInfo. The level stays 0 and
 * the name null until set.
 */
package com.veldato.maiduidui.libs.im.model.content;

/**
 * 粉丝等级信息
 */
public class FansLevelInfoCt {

    /**
     * 粉丝等级
     */
    private int medalLevel;

    /**
     * 粉丝名称
     */
    private String medalName;

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }
}
