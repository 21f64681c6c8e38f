/*
 * Serializable anchor profile: fan, follow, hot and star counters, a title, two int display
 * settings and a nested LiveMemberInfoBean carrying the head image URL, uuid and nickname.
 */
package com.veldato.maiduidui.http.model.live;

import java.io.Serializable;

public class LiveAnchorInfoBean implements Serializable {

    private int fansNum;
    private int followNum;
    /**
     * hotValue is the only long counter; the rest are int.
     */
    private long hotValue;
    private int starValue;
    private LiveMemberInfoBean memberBaseInfo;
    private String title;
    /**
     * Both display settings are explicitly initialised to 0 and keep that value unless set; this
     * class gives their values no further meaning.
     */
    private int chatRegionStyle = 0;
    private int barrageDefaultSwitch = 0;

    /**
     * Shortcut to the nested member's nickname that returns null instead of throwing when
     * memberBaseInfo is absent; a present member without a nickname also yields null.
     */
    public String getNickName() {
        return memberBaseInfo != null ? memberBaseInfo.getNickName() : null;
    }

    public int getBarrageDefaultSwitch() {
        return barrageDefaultSwitch;
    }

    public int getChatRegionStyle() {
        return chatRegionStyle;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public long getHotValue() {
        return hotValue;
    }

    public LiveMemberInfoBean getMemberBaseInfo() {
        return memberBaseInfo;
    }

    public int getStarValue() {
        return starValue;
    }

    public String getTitle() {
        return title;
    }

    public void setBarrageDefaultSwitch(int barrageDefaultSwitch) {
        this.barrageDefaultSwitch = barrageDefaultSwitch;
    }

    public void setChatRegionStyle(int chatRegionStyle) {
        this.chatRegionStyle = chatRegionStyle;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setMemberBaseInfo(LiveMemberInfoBean memberInfo) {
        this.memberBaseInfo = memberInfo;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
