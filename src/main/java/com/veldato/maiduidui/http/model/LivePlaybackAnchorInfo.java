/*
 * Holds the anchor details shown with a playback: the member profile, fan, follow, hot and star
 * counts, and the live title. Each is kept in a plain field behind a getter and setter, with no
 * checks between them.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;

/**
 * 回看获取用户信息
 */
public class LivePlaybackAnchorInfo {

    /**
     * Stays null until setMemberBaseInfo is called, so readers must check it before use.
     */
    private MemberBaseInfo memberBaseInfo;

    /**
     * These counts are long and start at 0, so a value that was never set reads as zero rather
     * than as absent.
     */
    private long fansNum;

    private long followNum;

    private long hotValue;

    private long starValue;
    /**
     * 直播标题
     */
    private String title;

    public MemberBaseInfo getMemberBaseInfo() {
        return memberBaseInfo;
    }

    public long getFansNum() {
        return fansNum;
    }

    public long getFollowNum() {
        return followNum;
    }

    public long getHotValue() {
        return hotValue;
    }

    public long getStarValue() {
        return starValue;
    }

    public String getTitle() {
        return title;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setMemberBaseInfo(MemberBaseInfo memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setStarValue(long starValue) {
        this.starValue = starValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
