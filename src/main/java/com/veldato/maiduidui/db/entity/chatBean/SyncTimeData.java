package com.veldato.maiduidui.db.entity.chatBean;

import androidx.annotation.NonNull;

import java.util.List;

import app.util5.JsonUtils2;

/**
 * A time range of a chat whose messages are already fetched. Ranges sort newest first (by start
 * time, descending), so the latest range leads the session's list.
 */
public class SyncTimeData implements Comparable<SyncTimeData> {
    private long startTime;
    private long endTime;

    public SyncTimeData(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public static String toJson(List<SyncTimeData> list) {
        return JsonUtils2.toJson4(list);
    }

    @Override
    public int compareTo(@NonNull SyncTimeData other) {
        return Long.compare(other.startTime, startTime);
    }

    @NonNull
    @Override
    public String toString() {
        return "[" + startTime + ", " + endTime + "]";
    }
}
