/*
 * Carries one member UUID, set through its setter, with no BaseParam base.
 */
package com.veldato.maiduidui.http.params;

public class ShareMemberListParam {
    private String memberUuid;

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
