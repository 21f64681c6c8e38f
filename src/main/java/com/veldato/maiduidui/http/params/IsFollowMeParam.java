/*
 * Single-field request carrying a member UUID, given at construction and replaceable by its
 * setter.
 */
package com.veldato.maiduidui.http.params;

public class IsFollowMeParam {
    private String memberUuid;

    public IsFollowMeParam(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
