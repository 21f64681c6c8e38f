/*
 * Serializable bean of level data whose width and height start at 55 and 17 and feed a derived
 * aspect ratio; the other fields are plain stored values with no checks.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;

public class PlatformLevelInfoModel implements Serializable {

    public static final float DEF_RATIO = 3f;

    private int exp;

    /**
     * With this default, getRatioSize has a non-zero divisor even when the source never sets
     * height; setHeight can still replace it with 0.
     */
    private int height = 17;

    private int level;

    private String levelImg;

    private int memberExp;

    private String title;

    private String upgradeTime;

    private int uuid;

    private int width = 55;

    private int dayGainExp;
    private int dayGainTotalExp;
    private int isPossess;

    public int getExp() {
        return exp;
    }

    public int getHeight() {
        return height;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public int getMemberExp() {
        return memberExp;
    }

    /**
     * Divides width by height as floats, so the defaults 55/17 give about 3.235; a height of 0
     * gives Infinity, or NaN when width is also 0, instead of throwing.
     */
    public float getRatioSize() {
        return (width * 1f) / (height * 1f);
    }

    public String getTitle() {
        return title;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    public int getWidth() {
        return width;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public void setMemberExp(int memberExp) {
        this.memberExp = memberExp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
