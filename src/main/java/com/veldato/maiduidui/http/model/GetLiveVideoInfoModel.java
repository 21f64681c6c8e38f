/*
 * Carries a live video's id, show type, stream URL, star value, play count, a MiniShareInfo, share
 * title, description, URL and page, and the related service info. Two getters differ from plain
 * accessors. getServiceInfo creates and keeps an empty ServiceInfo on first read, and getShareDesc
 * substitutes one space for an empty description. Every other value is returned exactly as stored.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.MiniShareInfo;

public class GetLiveVideoInfoModel {

    private String liveId;
    private int liveShowType;
    private String liveVideoUrl;
    private int starValue;
    private int playNum;

    private MiniShareInfo miniShare;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String sharePage;
    private ServiceInfo serviceInfo;

    /**
     * Creates the empty ServiceInfo once and keeps it, so repeated calls return the same object
     * and callers never get null. Its three strings start null. After setServiceInfo(null), the
     * next read creates a fresh empty instance.
     */
    public ServiceInfo getServiceInfo() {
        if (serviceInfo == null) {
            serviceInfo = new ServiceInfo();
        }
        return serviceInfo;
    }

    public String getShareDesc() {
        // A null or empty description becomes " " (one space), so the result is never null or
        // empty. A whitespace-only value such as "  " is not empty and passes through unchanged.
        if (TextUtils.isEmpty(shareDesc)) {
            return " ";
        }
        return shareDesc;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getLiveShowType() {
        return liveShowType;
    }

    public String getLiveVideoUrl() {
        return liveVideoUrl;
    }

    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getSharePage() {
        return sharePage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStarValue() {
        return starValue;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveShowType(int liveShowType) {
        this.liveShowType = liveShowType;
    }

    public void setLiveVideoUrl(String liveVideoUrl) {
        this.liveVideoUrl = liveVideoUrl;
    }

    public void setMiniShareInfo(MiniShareInfo miniShare){
        this.miniShare = miniShare;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setSharePage(String sharePage) {
        this.sharePage = sharePage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    /**
     * Service identity shown with the video: id, name and photo, all strings that stay null until
     * set.
     */
    public static class ServiceInfo {
        private String serviceId;
        private String serviceName;
        private String servicePhoto;

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServicePhoto() {
            return servicePhoto;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServicePhoto(String servicePhoto) {
            this.servicePhoto = servicePhoto;
        }
    }
}
