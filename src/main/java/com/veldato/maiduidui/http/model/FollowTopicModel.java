/*
 * Carries the result of following a topic: its follow count, follow state, uuid and post count.
 */
package com.veldato.maiduidui.http.model;

/**
 * 关注话题返回参数
 */
public class FollowTopicModel {
    private int followNum;  //话题的总关注数
    private int isFollow;   //是否已关注
    private String uuid; //关注的话题uuid
    private int postNum;//话题的动态数

    public int getFollowNum() {
        return followNum;
    }

    public int getIsFollow() {
        // The follow state is returned as the raw int, and this class has no boolean helper for
        // it.
        return isFollow;
    }
    public int getPostNum() {
        return postNum;
    }

    public String getUuid() {
        // Unlike FollowServiceResultModel.getServiceUuid, this getter can return null when no uuid
        // was set.
        return uuid;
    }


    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
