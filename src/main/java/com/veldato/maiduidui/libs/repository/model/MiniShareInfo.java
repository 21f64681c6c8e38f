/*
 * Holds five string fields named for a share image, title, subtitle, URL and username, as a
 * mutable bean with a plain getter and setter per field. Implementing Serializable lets an
 * instance travel whole through Java serialization; none of the accessors checks or changes what
 * it stores, so nulls and empty strings pass through unchanged.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;

public class MiniShareInfo implements Serializable {

    private String miniShareImage;

    private String miniShareSubTitle;

    private String miniShareTitle;

    private String miniShareUrl;

    private String username;

    public String getMiniShareImage() {
        return miniShareImage;
    }

    public String getMiniShareSubTitle() {
        return miniShareSubTitle;
    }

    public String getMiniShareTitle() {
        return miniShareTitle;
    }

    public String getMiniShareUrl() {
        return miniShareUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setMiniShareImage(String miniShareImage) {
        this.miniShareImage = miniShareImage;
    }

    public void setMiniShareSubTitle(String miniShareSubTitle) {
        this.miniShareSubTitle = miniShareSubTitle;
    }

    public void setMiniShareTitle(String miniShareTitle) {
        this.miniShareTitle = miniShareTitle;
    }

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
