/*
 * Holds one vod uuid on top of BaseParam; the no-argument constructor leaves it null.
 */
package com.veldato.maiduidui.http.params;

public class VodReviewsTabParam extends BaseParam{

    private String vodUuid;

    public VodReviewsTabParam() {
    }

    public VodReviewsTabParam(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
