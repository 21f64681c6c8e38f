/*
 * Wraps a request payload of type T together with the client and session details sent with it:
 * device and terminal info, channel, app and source versions, OS, a timestamp, signing fields and
 * login status flags. Every field is a plain getter and setter pair except appToken, whose setter
 * turns empty input into null. Nothing here computes sign or time; they hold whatever the caller
 * sets, and 0 or null otherwise.
 */
package com.veldato.maiduidui.http.params;

import android.text.TextUtils;

public class RequestParam<T> {

    private String sign;
    private int deviceType;
    private String deviceNum;
    private String terminalType;
    private String channel;
    /**
     * Holds the parameter object for the specific request; the type parameter makes getData return
     * the same type that setData accepted.
     */
    private T data;
    private String appToken;
    private String version;
    private String os;
    private long time;
    private int jsonSign;
    private int thirdStatus;
    private int visitorStatus;
    private int sourceVersion;


    public void setAppToken(String appToken) {
        // TextUtils.isEmpty is true for both null and "", so either one is stored as null. A
        // string of spaces is not empty and is kept as it is.
        if (TextUtils.isEmpty(appToken)) {
            this.appToken = null;
        } else {
            this.appToken = appToken;
        }
    }


    public String getAppToken() {
        return appToken;
    }

    public String getChannel() {
        return channel;
    }

    public T getData() {
        return data;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getJsonSign() {
        return jsonSign;
    }

    public String getOs() {
        return os;
    }

    public String getSign() {
        return sign;
    }

    public int getSourceVersion() {
        return sourceVersion;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public int getThirdStatus() {
        return thirdStatus;
    }

    public long getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public int getVisitorStatus() {
        return visitorStatus;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setJsonSign(int jsonSign) {
        this.jsonSign = jsonSign;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSourceVersion(int sourceVersion) {
        this.sourceVersion = sourceVersion;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setThirdStatus(int thirdStatus) {
        this.thirdStatus = thirdStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVisitorStatus(int visitorStatus) {
        this.visitorStatus = visitorStatus;
    }

}
