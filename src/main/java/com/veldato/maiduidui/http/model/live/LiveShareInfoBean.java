/*
 * Serializable share payload of description, image, title and URL strings, each stored and
 * returned exactly as set, with no fallback between them.
 */
package com.veldato.maiduidui.http.model.live;

import java.io.Serializable;

public class LiveShareInfoBean implements Serializable {

    private String shareDesc;
    private String shareImage;
    private String shareTitle;
    /**
     * shareUrl starts null and there is no default link, so a reader must handle a missing URL.
     */
    private String shareUrl;

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    
}
