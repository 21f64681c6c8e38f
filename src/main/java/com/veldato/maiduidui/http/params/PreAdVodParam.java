/*
 * Carries one vodUuid string for the ad pre-request, with a plain getter and setter.
 */
package com.veldato.maiduidui.http.params;

/**
 * 预播放广告前置请求
 */
public class PreAdVodParam {

    private String vodUuid;

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
