/*
 * Holds the user profile returned for a Douyin authorization code. open_id keeps the snake case of
 * the response key, since no name mapping is given here.
 */
package com.veldato.maiduidui.http.model;

/**
 * 抖音用户信息，gender：0 未知 1 男 2 女
 */
public class GetDouYinUserInfoModel {

    private String open_id;
    private String nickname;
    private String avatar;
    /**
     * An int code, so any value other than 1 or 2 counts as unknown.
     */
    private int gender;

    public String getOpen_id() {
        return open_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }
}
