/*
 * Holds share data: a MiniShareInfo object and seven strings for share URL, title, two
 * descriptions, image, url and uuid. Nothing is set at construction, so each getter returns null
 * until its setter runs, and no setter checks its input.
 */
package com.veldato.maiduidui.videoplayer.bean;

import com.veldato.maiduidui.libs.repository.model.MiniShareInfo;

public class UploadCutVideoGifResultModel {
    private MiniShareInfo miniShare;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareDescWb;
    private String shareImage;
    private String url;
    private String uuid;

    /**
     * These accessors use the name MiniShareInfo but read and write the field miniShare.
     */
    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareDescWb() {
        return shareDescWb;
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

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMiniShareInfo(MiniShareInfo miniShare) {
        this.miniShare = miniShare;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareDescWb(String shareDescWb) {
        this.shareDescWb = shareDescWb;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
