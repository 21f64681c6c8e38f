/*
 * Wraps one list of LiveAudience entries. The getter returns the stored list, which may be null.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class LiveNobleListResult {

    private List<LiveAudience> audienceList;

    public List<LiveAudience> getAudienceList() {
        return audienceList;
    }

    public void setAudienceList(List<LiveAudience> audienceList) {
        this.audienceList = audienceList;
    }
}
