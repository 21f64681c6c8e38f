/*
 * Request that checks the forbid state of one member for a live ID, with both IDs held as strings.
 */
package com.veldato.maiduidui.http.params;

public class LiveCheckForbidParam {
    public String forbidMemberUuid;
    public String liveUuid;


    /**
     * The constructor takes liveUuid first, though it assigns forbidMemberUuid first. The fields
     * are public, so they can also be changed directly without the setters.
     */
    public LiveCheckForbidParam(String liveUuid, String forbidMemberUuid){
        this.forbidMemberUuid = forbidMemberUuid;
        this.liveUuid = liveUuid;
    }

    public String getForbidMemberUuid() {
        return forbidMemberUuid;
    }

    public String getLiveUuid() {
        return liveUuid;
    }

    public void setForbidMemberUuid(String forbidMemberUuid) {
        this.forbidMemberUuid = forbidMemberUuid;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }
}
