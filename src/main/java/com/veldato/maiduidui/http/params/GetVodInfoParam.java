/*
 * Request for a video's details, built from its UUID. supportTryWatch starts at 1 for each
 * instance and can be changed with its setter.
 */
package com.veldato.maiduidui.http.params;

public class GetVodInfoParam extends BaseParam {
    /**
     * This default applies unless setSupportTryWatch overrides it after construction.
     */
    private int supportTryWatch = 1;
    private String vodUuid;

    public GetVodInfoParam(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public int getSupportTryWatch() {
        return supportTryWatch;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setSupportTryWatch(int supportTryWatch) {
        this.supportTryWatch = supportTryWatch;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
