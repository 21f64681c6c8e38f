/*
 * Serializable data for one live-room banner: cover image, title, view count and the host's id,
 * avatar and nickname. Fields are set and read as given, with no checks; liveUuid is a long while
 * memberUuid is a String, so the two ids cannot be compared directly.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;

public class LiveBannerModel implements Serializable {

    /**
     * 直播间封面
     */
    private String liveCoverImage;
    /**
     * 围观数
     */
    private long hotValue;
    /**
     * 直播间标题
     */
    private String liveTitle;
    /**
     * 主播成员编号
     */
    private String memberUuid;
    /**
     * Numeric room id; like hotValue it is a primitive long, so a banner whose id was never set
     * reads 0 rather than null.
     */
    private long liveUuid;
    /**
     * 主播头像
     */
    private String memberImage;
    /**
     * 主播昵称
     */
    private String memberNickName;

    /**
     * Returns a long, so counts beyond int range are kept here, unlike
     * MemberInfoModel.setHotValue, which takes an int.
     */
    public long getHotValue() {
        return hotValue;
    }

    public String getLiveCoverImage() {
        return liveCoverImage;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setLiveCoverImage(String liveCoverImage) {
        this.liveCoverImage = liveCoverImage;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

}
