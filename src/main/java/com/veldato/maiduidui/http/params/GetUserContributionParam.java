/*
 * Asks for the current user's contribution value, for a live room or for a service, as chosen by
 * type. All three values come in through the constructor and each has a setter.
 */
package com.veldato.maiduidui.http.params;

/**
 * 当前用户贡献值参数
 */
public class GetUserContributionParam {
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
       服务：1
       0-直播
     */
    private int type;
    /**
     * Which of liveId and serviceId matters follows type, but the constructor accepts both and
     * checks neither.
     */
    private String liveId;
    private String serviceId;

    public GetUserContributionParam(int type, String liveId, String serviceId) {
        this.type = type;
        this.liveId = liveId;
        this.serviceId = serviceId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
