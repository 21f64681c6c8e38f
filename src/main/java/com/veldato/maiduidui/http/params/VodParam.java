/*
 * Wraps one vod uuid, set at construction and replaceable later with setVodUuid.
 */
package com.veldato.maiduidui.http.params;

/**
 * 回放uuid参数类
 **/

public class VodParam {

    private String vodUuid;

    public VodParam(String vodUuid) {
        this.vodUuid = vodUuid;
    }


    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
