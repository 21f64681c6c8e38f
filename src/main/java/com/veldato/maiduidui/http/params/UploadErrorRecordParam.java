/*
 * Collects playback error and stall statistics for one live session: error count, stall time and
 * count, a transport type, the session uuid and the play URL. It is final, does not extend
 * BaseParam, and marks its two String fields as nullable. Callers fill it through setters, and
 * toString renders every field for logs. The transport type starts at -1, so an object whose type
 * was never set is distinct from either code listed on the field.
 */
package com.veldato.maiduidui.http.params;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取错误统计上传参数类
 */

public final class UploadErrorRecordParam {

    /**
     * 错误次数
     */
    private int errorCount;
    //1 是p2p 2cdn
    private int pcdnType = -1;

    /**
     * 该直播场次uuid
     */
    @Nullable
    private String sactionUuid;

    /**
     * 卡顿时间
     */
    private long stuckTime;
    /**
     * 卡顿次数
     */
    private int stuckCount;

    /**
     * Nullable and null until set; toString prints it as "null".
     */
    @Nullable
    private String playUrl;

    /**
     * Leaves every field at its initializer: pcdnType -1, the counts and stuckTime 0, and both
     * strings null.
     */
    public UploadErrorRecordParam() {
    }

    public final int getErrorCount() {
        return errorCount;
    }

    public final int getPcdnType() {
        return pcdnType;
    }

    @Nullable
    public final String getPlayUrl() {
        return playUrl;
    }

    @Nullable
    public final String getSactionUuid() {
        return sactionUuid;
    }

    public final int getStuckCount() {
        return stuckCount;
    }

    /**
     * A long, unlike the int counts; its time unit is not fixed here.
     */
    public final long getStuckTime() {
        return stuckTime;
    }

    public final void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public final void setPcdnType(int pcdnType) {
        this.pcdnType = pcdnType;
    }

    public final void setPlayUrl(@Nullable String playUrl) {
        this.playUrl = playUrl;
    }

    public final void setSactionUuid(@Nullable String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public final void setStuckCount(int stuckCount) {
        this.stuckCount = stuckCount;
    }

    public final void setStuckTime(long stuckTime) {
        this.stuckTime = stuckTime;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder content = new StringBuilder();
        // Appends the fields in a fixed order that differs from the declaration order, and a null
        // String is written as "null". For a fresh object this gives
        // UploadErrorRecordParam(pcdnType=-1, sactionUuid=null, stuckTime=0, stuckCount=0,
        // errorCount=0 , playUrl=null), including the space before the last comma.
        content.append("UploadErrorRecordParam(pcdnType=").append(pcdnType).append(", ").append("sactionUuid=").append(sactionUuid).append(", ").append("stuckTime=").append(stuckTime).append(", ").append("stuckCount=").append(stuckCount).append(", ").append("errorCount=").append(errorCount).append(" , ").append("playUrl=").append(playUrl).append(')');
        return content.toString();
    }
}
