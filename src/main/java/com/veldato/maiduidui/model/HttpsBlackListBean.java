/*
 * Carries an appVersion and appChannel pair as strings through plain getters and setters, with no
 * validation.
 */
package com.veldato.maiduidui.model;

/**
 * <p>描述：IP 黑名单bean对象</p>
 */
public class HttpsBlackListBean {
    private String appVersion;
    private String appChannel;

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
