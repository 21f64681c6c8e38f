/*
 * Holds an anchor's summary: follower count, follow state, service id, name, photo, star value and
 * status. getShortServiceName shortens the name for display, and isFollower turns the int flag
 * into a boolean.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

/**
 * 获取主播信息返回参数
 */
public class GetAnchorSummaryModel {


    /**
     * Returns "" for a null or empty name. A name longer than five characters keeps its first five
     * and gets "..." added, so "ABCDEFG" becomes "ABCDE...". A name of exactly five characters is
     * returned unchanged.
     */
    public String getShortServiceName(){
        if (TextUtils.isEmpty(serviceName)) {
            return "";
        }
        if (serviceName.length() > 5) {
            return serviceName.substring(0, 5) + "...";
        }
        return serviceName;
    }
    //粉丝数
    private int followerCount;
    //是否关注：1-是，0-否
    private int isFollower;
    //服务id
    private String serviceId;
    //服务名称
    private String serviceName;
    //原头像（服务照片）
    private String servicePhoto;
    //累计星值
    private int starValue = 0;
    //服务状态
    private int status;

    public int getFollowerCount() {
        return followerCount;
    }

    public int getIsFollower() {
        return isFollower;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServicePhoto() {
        return servicePhoto;
    }

    public int getStarValue() {
        return starValue;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFollower() {
        // Only the value 1 counts as followed; any other value gives false.
        return isFollower == 1;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setIsFollower(int isFollower) {
        this.isFollower = isFollower;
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

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
