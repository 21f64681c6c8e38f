/*
 * Request parameters naming a link by linkUuid plus a pkType code, both set by the only
 * constructor. As a BaseParam subclass it also carries that class's transient callback fields.
 */
package com.veldato.maiduidui.http.params;

public class AcceptLinkMicInviteParam extends BaseParam {
    private long linkUuid;
    private int pkType;

    public AcceptLinkMicInviteParam(long linkUuid, int pkType) {
        this.linkUuid = linkUuid;
        this.pkType = pkType;
    }

    public long getLinkUuid() {
        return linkUuid;
    }

    public int getPkType() {
        return pkType;
    }

    public void setLinkUuid(long linkUuid) {
        this.linkUuid = linkUuid;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }
}
