/*
 * Holds a fan club's name, ranking and creation time with plain getters and setters. The creation
 * time is kept as a string exactly as supplied, with no parsing or format check.
 */
package com.veldato.maiduidui.libs.im.model.content;

public class FanClubImInfo {
    private String createTime;
    private String fanClubName;
    private int fanClubRanking;
    public String getCreateTime() {
        return createTime;
    }

    public String getFanClubName() {
        return fanClubName;
    }

    public int getFanClubRanking() {
        return fanClubRanking;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFanClubName(String fanClubName) {
        this.fanClubName = fanClubName;
    }

    public void setFanClubRanking(int fanClubRanking) {
        this.fanClubRanking = fanClubRanking;
    }
}
