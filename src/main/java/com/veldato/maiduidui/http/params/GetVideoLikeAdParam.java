/*
 * Carries one video UUID, set only at construction, with no accessors.
 */
package com.veldato.maiduidui.http.params;

public class GetVideoLikeAdParam extends BaseParam {
    private String vodUuid;

    public GetVideoLikeAdParam(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
