/*
 * Adds one int vodType to BaseParam; it stays 0 until setVodType is called.
 */
package com.veldato.maiduidui.http.params;

public class EpisodeSelectListParam extends BaseParam {
    private int vodType;

    public int getVodType() {
        return vodType;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}
