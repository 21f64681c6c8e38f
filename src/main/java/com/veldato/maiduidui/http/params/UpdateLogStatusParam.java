/*
 * Holds a status update for one log entry identified by logUuid, with a status code and logMsg and
 * logPath strings. The strings stay null until set, and nothing here validates any field.
 */
package com.veldato.maiduidui.http.params;

public class UpdateLogStatusParam {
    private String logMsg;
    private String logPath;
    private long logUuid;
    private int status;

    public String getLogMsg() {
        return this.logMsg;
    }

    public String getLogPath() {
        return this.logPath;
    }

    public long getLogUuid() {
        return this.logUuid;
    }

    public int getStatus() {
        return this.status;
    }

    public void setLogMsg(String logMsg) {
        this.logMsg = logMsg;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setLogUuid(long logUuid) {
        this.logUuid = logUuid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
