/*
 * Wraps the member uuid used for a follow check. Unlike most params in this package, it does not
 * extend BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class CheckFollowParam {

    private String memberUuid;

    public CheckFollowParam(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
