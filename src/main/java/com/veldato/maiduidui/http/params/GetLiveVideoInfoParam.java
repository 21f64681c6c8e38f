/*
 * Holds the one video id for a live video info request; unlike most of its siblings it does not
 * extend BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class GetLiveVideoInfoParam {
    public GetLiveVideoInfoParam(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    private String vodUuid;

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
