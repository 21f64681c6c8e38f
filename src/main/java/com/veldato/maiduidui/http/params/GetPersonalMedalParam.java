/*
 * Names the member whose medals are requested; the id comes from the constructor or its setter.
 */
package com.veldato.maiduidui.http.params;

public class GetPersonalMedalParam extends BaseParam {

    private String memberUuid;

    public GetPersonalMedalParam(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
