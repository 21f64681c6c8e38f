/*
 * Summarises a service for display: photo, name, id, follower count and an int isFollower flag,
 * each stored and returned unchanged. isFollower is an int rather than a boolean, and the code
 * gives no meaning to its values. Both int fields read 0 when unset.
 */
package com.veldato.maiduidui.http.model;

public class GetServiceSummaryModel {

    private String servicePhoto;
    private int isFollower;
    private String serviceName;
    private int followerCount;
    private String serviceId;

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
}
