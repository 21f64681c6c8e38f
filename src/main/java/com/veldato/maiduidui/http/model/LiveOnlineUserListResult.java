/*
 * Wraps two separate LiveAudience lists, the audience and the managers. Each is stored and
 * returned as given, so either may be null if never set.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class LiveOnlineUserListResult {

    private List<LiveAudience> audienceList;
    private List<LiveAudience> managerList;

    public List<LiveAudience> getAudienceList() {
        return this.audienceList;
    }

    public List<LiveAudience> getManagerList() {
        return this.managerList;
    }

    public void setAudienceList(List<LiveAudience> audienceList) {
        this.audienceList = audienceList;
    }

    public void setManagerList(List<LiveAudience> managerList) {
        this.managerList = managerList;
    }
}
