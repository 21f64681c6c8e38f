/*
 * Request for a live room's noble list, keyed by the anchor uuid given at construction.
 */
package com.veldato.maiduidui.http.params;

public class GetLiveNobleListParam extends BaseParam {

    private String liveMemberUuid;

    public GetLiveNobleListParam(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }
}
