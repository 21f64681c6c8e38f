/*
 * Holds one mda entry's avatar, name, uuid, follower count, introduction, follow state and share
 * and selection flags as plain fields with getters and setters. Nothing is validated or derived,
 * so every value is exactly what was last set. The isSelected flag is mutable, and callers may
 * toggle it after the object is built.
 */
package com.veldato.maiduidui.videoplayer.bean;

public class VodMdaModel {
    //头像URL
    private String headImage;
    //mda名称
    private String name;
    //mda uuid
    private String uuid;
    //关注状态
    private int isFollow;
    //标识是否已经视频分享   false未分享
    private boolean isVideoShared;
    //标识是否已经分享gif   false未分享
    private boolean isGifShared;
    //粉丝数
    private int followNum;
    //简介
    private String introduction;
    //是否默认选中
    private boolean isSelected;


    public int getFollowNum() {
        return followNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Follow state is an int rather than a boolean, so callers compare it against specific codes;
     * nothing in this class maps those codes.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isGifShared() {
        return isGifShared;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isVideoShared() {
        return isVideoShared;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setGifShared(boolean gifShared) {
        isGifShared = gifShared;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoShared(boolean videoShared) {
        isVideoShared = videoShared;
    }
}
