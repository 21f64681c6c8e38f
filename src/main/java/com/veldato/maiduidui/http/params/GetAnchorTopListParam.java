/*
 * Stores one long liveUuid from the constructor; it has no getter or setter.
 */
package com.veldato.maiduidui.http.params;

public class GetAnchorTopListParam extends BaseParam {
    private long liveUuid;

    public GetAnchorTopListParam(long liveUuid) {
        this.liveUuid = liveUuid;
    }
}
