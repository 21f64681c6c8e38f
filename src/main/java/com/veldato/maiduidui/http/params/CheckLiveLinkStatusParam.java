/*
 * Holds the link uuid for a link status check. It is a long here, while the live uuids in the
 * other params are ints.
 */
package com.veldato.maiduidui.http.params;

public class CheckLiveLinkStatusParam extends BaseParam {

    private long linkUuid;

    public CheckLiveLinkStatusParam(long linkUuid) {
        this.linkUuid = linkUuid;
    }

    public long getLinkUuid() {
        return linkUuid;
    }

    public void setLinkUuid(long linkUuid) {
        this.linkUuid = linkUuid;
    }
}
