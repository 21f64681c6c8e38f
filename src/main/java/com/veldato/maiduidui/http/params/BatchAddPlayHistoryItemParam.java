/*
 * One history record for a batch upload: video id, saction id, int time and duration, and a long
 * updateTime. It mirrors AddPlayHistoryParam with the extra updateTime field. Only the default
 * constructor exists, so unset fields stay 0 or null.
 */
package com.veldato.maiduidui.http.params;

public class BatchAddPlayHistoryItemParam {
    private String vodUuid;
    private String sactionUuid;
    private int time;
    private int duration;
    private long updateTime;

    public int getDuration() {
        return duration;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public int getTime() {
        return time;
    }

    public long getUpdateTime() {
        return updateTime;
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
