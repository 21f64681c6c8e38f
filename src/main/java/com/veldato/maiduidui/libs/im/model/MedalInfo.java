/*
 * Holds a user's medal level and medal name as a plain data holder. The level stays 0 and the name
 * stays null until they are set.
 */
package com.veldato.maiduidui.libs.im.model;

/**
 * 勋章信息
 */
public class MedalInfo {
    /**
     * 用户勋章等级
     */
    private int medalLevel;

    /**
     * 用户勋章等级名称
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
