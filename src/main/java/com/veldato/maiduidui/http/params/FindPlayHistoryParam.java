/*
 * Holds one vodUuid, null until setVodUuid is called.
 */
package com.veldato.maiduidui.http.params;

public class FindPlayHistoryParam {
    private String vodUuid;

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
