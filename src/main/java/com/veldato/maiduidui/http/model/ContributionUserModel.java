/*
 * Describes one row of a live contribution ranking: the user's uuid, avatar, nickname and
 * contribution.
 */
package com.veldato.maiduidui.http.model;

/**
 * 直播贡献榜上的一个用户：头像、昵称、贡献值。
 */
public class ContributionUserModel {

    private String uuid;
    private String headimgurl;
    private String nickName;
    /**
     * A long, so large contribution totals don't overflow an int.
     */
    private long contribution;

    public String getUuid() {
        return uuid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public long getContribution() {
        return contribution;
    }
}
