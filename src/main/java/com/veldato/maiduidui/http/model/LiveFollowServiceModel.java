/*
 * Holds the follow state of one service identified by serviceUuid: its follow count and whether it
 * is followed, with isFollow 1 for yes and 0 for no.
 */
package com.veldato.maiduidui.http.model;

public class LiveFollowServiceModel {
    private String serviceUuid;
    private int followNum;//关注数量
    private int isFollow;//是否关注 0 否 1是


    public int getFollowNum() {
        return followNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }
}
