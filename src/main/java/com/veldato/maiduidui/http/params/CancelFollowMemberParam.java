/*
 * Holds only the target member id and, unlike BaseParam subclasses, no callback fields.
 */
package com.veldato.maiduidui.http.params;

//取消关注用户参数
public class CancelFollowMemberParam {
    private String memberUuid;

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
