/*
 * Recommendation request for a video. Both size and vodUuid are filled by setters, and size stays
 * 0 if it is never set.
 */
package com.veldato.maiduidui.http.params;

public class GetVodRecommendParam {
    private int size;
    private String vodUuid;

    public int getSize() {
        return size;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
