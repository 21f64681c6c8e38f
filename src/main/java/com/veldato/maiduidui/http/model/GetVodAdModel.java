/*
 * Holds the settings for a VOD ad: source, skip flag, skip time, scene, type, VIP flag, retry
 * count, timeout, and a nested GetVodAdParamDataModel. Every field is stored and returned
 * unchanged, and the code gives no units or meanings to the ints.
 */
package com.veldato.maiduidui.http.model;

public class GetVodAdModel {

    private int advertSource;
    private int isSkip;
    /**
     * Null until set. advertSource here and in GetVodAdParamDataModel are separate fields, and
     * nothing here copies one into the other.
     */
    private GetVodAdParamDataModel paramData;
    private String scene;
    private int skipTime;
    private int type;
    /**
     * The explicit 0 for retryCount and timeout equals Java's int default, so both read 0 when
     * their setters are never called.
     */
    private int retryCount = 0;
    private int timeout = 0;
    private int isVip;

    public int getAdvertSource() {
        return advertSource;
    }

    public int getIsSkip() {
        return isSkip;
    }

    public int getIsVip() {
        return isVip;
    }

    public GetVodAdParamDataModel getParamData() {
        return paramData;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getScene() {
        return scene;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getType() {
        return type;
    }

    public void setAdvertSource(int advertSource) {
        this.advertSource = advertSource;
    }

    public void setIsSkip(int isSkip) {
        this.isSkip = isSkip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setParamData(GetVodAdParamDataModel paramData) {
        this.paramData = paramData;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setType(int type) {
        this.type = type;
    }
}
