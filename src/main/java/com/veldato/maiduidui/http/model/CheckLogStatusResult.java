/*
 * Pairs the server's log-upload switch with the log records it asks for.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

/**
 * 服务端要求上传的日志：enable 为 1 时上传 logList 中的日志
 */
public class CheckLogStatusResult {

    private int enable;
    /**
     * Holds LogRecord entries and may be null when the server sends no list.
     */
    private List<LogRecord> logList;

    public int getEnable() {
        return enable;
    }

    public List<LogRecord> getLogList() {
        return logList;
    }
}
