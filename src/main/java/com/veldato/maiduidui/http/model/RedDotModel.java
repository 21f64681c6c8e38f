/*
 * Wraps a single MemberRedDotInfo, which stays null until set; the getter and setter add no logic.
 */
package com.veldato.maiduidui.http.model;

public class RedDotModel {
    private MemberRedDotInfo memberRedDot;

    public MemberRedDotInfo getMemberRedDot() {
        return memberRedDot;
    }
    public void setMemberRedDot(MemberRedDotInfo memberRedDot) {
        this.memberRedDot = memberRedDot;
    }
}
