/*
 * Carries the member uuid for a live info check, plus a type that the constructor receives second.
 */
package com.veldato.maiduidui.http.params;

public class CheckLiveInfoParam extends BaseParam {

    /**
     * Transient, so it stays on the object and serializers that honor the modifier skip it. Only
     * memberUuid is left as a serialized field.
     */
    private transient int type;

    private String memberUuid;

    public CheckLiveInfoParam(String memberUuid, int type) {
        this.memberUuid = memberUuid;
        this.type = type;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getType() {
        return type;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
