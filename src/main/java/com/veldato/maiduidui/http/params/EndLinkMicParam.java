/*
 * Holds one long linkUuid, given to the constructor and changeable by setter; the long type holds
 * ids beyond int range.
 */
package com.veldato.maiduidui.http.params;

public class EndLinkMicParam extends BaseParam {
    private long linkUuid;

    public EndLinkMicParam(long linkUuid) {
        this.linkUuid = linkUuid;
    }

    public long getLinkUuid() {
        return linkUuid;
    }

    public void setLinkUuid(long linkUuid) {
        this.linkUuid = linkUuid;
    }
}
