/*
 * Carries only the member uuid for the unread-count query, and does not extend BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class CheckUnreadMsgParam {

    private String memberUuid;

    public CheckUnreadMsgParam(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }
}
