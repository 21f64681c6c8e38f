/*
 * Mutable request bean for listing a video's episodes; hasIntroduction stays 0 and vodUuid stays
 * null until their setters run.
 */
package com.veldato.maiduidui.http.params;

public class GetVodEpisodeListParam extends BaseParam {
    private int hasIntroduction;
    private String vodUuid;

    public int getHasIntroduction() {
        return hasIntroduction;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setHasIntroduction(int hasIntroduction) {
        this.hasIntroduction = hasIntroduction;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
