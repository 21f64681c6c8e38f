/*
 * Sends a member UUID together with an int linkPK value, both given in the constructor and
 * replaceable through setters.
 */
package com.veldato.maiduidui.http.params;

public class SetLiveLinkPKParam extends BaseParam {

    private String memberUuid;
    private int linkPK;

    public SetLiveLinkPKParam(String memberUuid, int linkPK) {
        this.memberUuid = memberUuid;
        this.linkPK = linkPK;
    }

    public int getLinkPK() {
        return linkPK;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setLinkPK(int linkPK) {
        this.linkPK = linkPK;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
