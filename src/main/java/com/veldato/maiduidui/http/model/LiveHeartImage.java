/*
 * Holds an image URL and a string uuid for one heart image, with plain accessors and no checks.
 */
package com.veldato.maiduidui.http.model;

public class LiveHeartImage {

    private String imageUrl;
    private String uuid;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
