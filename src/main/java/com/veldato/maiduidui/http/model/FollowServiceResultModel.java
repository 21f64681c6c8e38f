/*
 * Carries the result of a follow request: the total follow count, the follow state as an int, and
 * the serviceUuid.
 */
package com.veldato.maiduidui.http.model;

/**
 * 关注主播返回参数
 */
public class FollowServiceResultModel {
    private int followNum;  //主播的总关注数
    private int isFollow;   //是否已关注
    private String serviceUuid; //关注的serviceUuid

    public int getFollowNum() {
        return followNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getServiceUuid() {
        // A null uuid comes back as an empty string, so callers never receive null here.
        return serviceUuid == null ? "" : serviceUuid;
    }

    public boolean isFollow() {
        // Only the value 1 counts as followed; 0 or any other number gives false.
        return isFollow == 1;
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
