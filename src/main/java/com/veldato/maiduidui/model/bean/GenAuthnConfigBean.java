package com.veldato.maiduidui.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The one-key login credentials stored under MOBILE_ONE_KEY_CONFIG: the "android" object of the
 * config, with its APP_ID and APP_KEY.
 */
public class GenAuthnConfigBean {

    @SerializedName("APP_ID")
    private String appId;

    @SerializedName("APP_KEY")
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
