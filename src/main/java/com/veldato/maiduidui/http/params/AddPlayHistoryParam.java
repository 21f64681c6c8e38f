/*
 * One playback-history entry with a video id, a saction id and int time and duration values. It
 * does not extend BaseParam and is the element type of BatchAddPlayHistoryParam's list. Unset ints
 * stay 0.
 */
package com.veldato.maiduidui.http.params;

public class AddPlayHistoryParam {
    private String vodUuid;
    private String sactionUuid;
    private int time;
    private int duration;

    public int getDuration() {
        return duration;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public int getTime() {
        return time;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
