/*
 * Wraps the server's timestamp in milliseconds, read through getTimestamp.
 */
package com.veldato.maiduidui.http.model;

/**
 * 服务器当前时间（毫秒），用于校准直播 PK 倒计时。
 */
public class ServiceTimeModel {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
