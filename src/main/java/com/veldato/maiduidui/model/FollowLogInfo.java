/*
 * Records one follow entry: the relation type, the member uuid and an index position. All three
 * are given at construction and can be changed through setters later.
 */
package com.veldato.maiduidui.model;

/**
 * 文件描述：关注的相关信息
 */
public class FollowLogInfo {
    private int followType;//关系类型
    private String memberUuid;//成员uuid
    private int index;//position 记录

    /**
     * This is the only constructor, so all three values must be supplied. A null memberUuid is
     * stored as is.
     */
    public FollowLogInfo(int followType, String memberUuid, int index) {
        this.followType = followType;
        this.memberUuid = memberUuid;
        this.index = index;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
