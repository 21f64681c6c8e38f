/*
 * Holds an optional member id for a PK member list; the field has no accessor, so only reflective
 * access can read it.
 */
package com.veldato.maiduidui.http.params;

public class GetPKMemberListParam {
    public GetPKMemberListParam(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    /**
     * 会员uuid，不传查询登录状态
     */
    private String memberUuid;
}
