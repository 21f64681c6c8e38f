/*
 * Pairs a live uuid, kept as a String, with an int times value; the constructor sets both, and
 * setters can change them.
 */
package com.veldato.maiduidui.http.params;

public class MessageHistoryParam {
    private String liveUuid;
    private int times;

    public MessageHistoryParam(String liveUuid, int times) {
        this.liveUuid = liveUuid;
        this.times = times;
    }

    public String getLiveUuid() {
        return liveUuid;
    }

    public int getTimes() {
        return times;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
