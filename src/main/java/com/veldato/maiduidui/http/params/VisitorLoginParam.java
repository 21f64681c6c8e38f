/*
 * Holds an automatic login sign, plus an os code and a time that are marked transient. Only
 * deviceNumSign is left for serialization, while os and time stay available to local code through
 * their accessors.
 */
package com.veldato.maiduidui.http.params;

/**
 * 自动登录参数类
 **/
public class VisitorLoginParam {

    /**
     * 自动登录标识
     */
    private String deviceNumSign;

    /**
     * 1 ios  2 android
     */
    private transient String os;

    /**
     * Transient like os, and 0 until set.
     */
    private transient long time;

    public String getDeviceNumSign() {
        return deviceNumSign;
    }

    public String getOs() {
        return os;
    }

    public long getTime() {
        return time;
    }

    public void setDeviceNumSign(String deviceNumSign) {
        this.deviceNumSign = deviceNumSign;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
