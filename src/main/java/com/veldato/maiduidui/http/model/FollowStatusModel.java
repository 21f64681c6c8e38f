/*
 * Carries one follow relation: the viewer, the followed target, whether it is followed, and a
 * numeric type that says what kind of id followMemberUuid holds.
 */
package com.veldato.maiduidui.http.model;

// 关注状态model
public class FollowStatusModel {
    //查看人id
    private String memberUuid;
    //被查看人 memberUuid  serviceUuid  heatId  topicUuid
    private String followMemberUuid;
    //是否关注
    private boolean isPosted;
    //关注类型  1 关注人  2关注服务   3 关注热点   4 关注话题
    private int followType;

    public String getFollowMemberUuid() {
        return followMemberUuid;
    }

    public int getFollowType() {
        return followType;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public boolean isPosted() {
        return isPosted;
    }

    public void setFollowMemberUuid(String followMemberUuid) {
        this.followMemberUuid = followMemberUuid;
    }

    /**
     * The value is stored as given; nothing checks that it falls within the four listed types.
     */
    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    /**
     * The setter is named setPosted, so it pairs with isPosted as the accessors of the boolean
     * flag.
     */
    public void setPosted(boolean posted) {
        isPosted = posted;
    }
}
