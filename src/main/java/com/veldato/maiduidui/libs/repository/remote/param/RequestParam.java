/*
 * Envelope wrapped around each request payload: a generic data field holds the body, and the other
 * fields carry channel, device, OS, version, signature, timestamp, login-state codes and an
 * optional token. Every field starts at null or 0 and is filled through setters. Nothing here
 * computes sign or time, so those hold whatever the caller last set.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import android.text.TextUtils;

public class RequestParam<T> {

    /**
     * 渠道ID
     */
    private String channel;

    /**
     * Typed by the caller, for example RequestParam<SearchParam>; no bound ties T to RemoteParam.
     */
    private T data;

    /**
     * 设备ID
     */
    private String deviceNum;
    /**
     * 设备类型
     */
    private int deviceType;
    /**
     * json签名
     */
    private int jsonSign;
    /**
     * os
     */
    private String os;
    /**
     * 签名
     */
    private String sign;
    /**
     * 当前发起请求的app的内部编码
     */
    private int sourceVersion;
    /**
     * 终端类型
     */
    private String terminalType;
    /**
     * 三方登陆编码
     */
    private int thirdStatus;
    /**
     * 毫秒数
     */
    private long time;
    /**
     * 版本号
     */
    private String version;
    /**
     * 游客状态
     */
    private int visitorStatus;

    /**
     * 登录凭证，为空时不传
     */
    private String appToken;

    /**
     * Normalises empty input to null through TextUtils.isEmpty, which is true for null and for a
     * zero-length string. setAppToken("") and setAppToken(null) both leave appToken null, while
     * setAppToken("abc") stores "abc". Whitespace is not trimmed, so " " is kept as a token.
     */
    public void setAppToken(String token) {
        if (TextUtils.isEmpty(token)) {
            appToken = null;
        } else {
            appToken = token;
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
