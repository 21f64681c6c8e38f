/*
 * Plain record of one log entry: its expiry timestamp, its date as text, an integer type code and
 * a numeric uuid. Units and code meanings are not defined here, and the numeric fields default to
 * 0.
 */
package com.veldato.maiduidui.http.model;

public class LogRecord {
    private long expireTimestamp;
    private String logDate;
    private int logType;
    private long logUuid;

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getLogDate() {
        return logDate;
    }

    public int getLogType() {
        return logType;
    }

    public long getLogUuid() {
        return logUuid;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setLogUuid(long logUuid) {
        this.logUuid = logUuid;
    }
}
