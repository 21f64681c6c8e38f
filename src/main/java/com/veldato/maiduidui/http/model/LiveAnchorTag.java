/*
 * Pairs a numeric tag id, stored as a long that defaults to 0, with an icon URL.
 */
package com.veldato.maiduidui.http.model;

public class LiveAnchorTag {

    private long uuid;
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public long getUuid() {
        return uuid;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

}
