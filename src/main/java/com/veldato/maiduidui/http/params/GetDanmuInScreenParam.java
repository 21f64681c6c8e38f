/*
 * Request for the danmaku shown on screen at a playback point, where sactionUuid, vodUuid and
 * times are the request fields and diffTime and sourceTimes are transient values kept on the same
 * object.
 */
package com.veldato.maiduidui.http.params;

public class GetDanmuInScreenParam extends BaseParam {
    /**
     * 时间差，不参与序列化
     */
    private transient int diffTime = 0;
    /**
     * 源秒数
     */
    private transient int sourceTimes = 0;
    /**
     * 节目的唯一uuid
     */
    private String sactionUuid;
    /**
     * Playback position the request is for; unlike sourceTimes it is not transient, and it stays 0
     * until setTimes runs.
     */
    private int times;
    private String vodUuid;

    public int getDiffTime() {
        return diffTime;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public int getSourceTimes() {
        return sourceTimes;
    }

    public int getTimes() {
        return times;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setDiffTime(int diffTime) {
        this.diffTime = diffTime;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setSourceTimes(int sourceTimes) {
        this.sourceTimes = sourceTimes;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
