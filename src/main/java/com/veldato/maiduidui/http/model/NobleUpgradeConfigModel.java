/*
 * Holds a level number, a title and an animation URL for one upgrade step, with a toString that
 * prints all three.
 */
package com.veldato.maiduidui.http.model;

/**
 * 爵位升级配置模型
 */
public class NobleUpgradeConfigModel {
    private int nobleLevel;
    private String upgradeAnimationUrl;
    private String nobleTitle;

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getNobleTitle() {
        return nobleTitle;
    }

    public String getUpgradeAnimationUrl() {
        return upgradeAnimationUrl;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setNobleTitle(String nobleTitle) {
        this.nobleTitle = nobleTitle;
    }

    public void setUpgradeAnimationUrl(String upgradeAnimationUrl) {
        this.upgradeAnimationUrl = upgradeAnimationUrl;
    }

    @Override
    public String toString() {
        // Prints the title before the URL. String concatenation turns a null field into "null", so
        // level 2 with nothing else set gives NobleUpgradeConfigModel{nobleLevel=2,
        // nobleTitle='null', upgradeAnimationUrl='null'}.
        return "NobleUpgradeConfigModel{" +
                "nobleLevel=" + nobleLevel +
                ", nobleTitle='" + nobleTitle + '\'' +
                ", upgradeAnimationUrl='" + upgradeAnimationUrl + '\'' +
                '}';
    }
}
