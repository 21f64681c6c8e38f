/*
 * Holds only a VOD uuid string, null until set.
 */
package com.veldato.maiduidui.http.model;

public class GetSimpleSactionModel {

    private String vodUuid;

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
