/*
 * Wraps one memberUuid, given at construction and replaceable through the setter; there is no
 * no-argument constructor.
 */
package com.veldato.maiduidui.http.params;

public class MemberProfileParam {
    private String memberUuid;

    public MemberProfileParam(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
