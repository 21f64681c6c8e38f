/*
 * Wraps one long counter with a getter and setter; the counter reads 0 until it is set.
 */
package com.veldato.maiduidui.http.model;

/**
 * 描   述：用户打点信息
 */
public class MemberRedDotInfo {

    private long memberFollowRedHotNum;

    public long getMemberFollowRedHotNum() {
        return memberFollowRedHotNum;
    }

    public void setMemberFollowRedHotNum(long memberFollowRedHotNum) {
        this.memberFollowRedHotNum = memberFollowRedHotNum;
    }

}
