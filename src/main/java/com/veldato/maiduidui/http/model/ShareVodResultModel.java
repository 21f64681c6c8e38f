/*
 * Holds share counters for one on-demand video, keyed by vodUuid: a general share count and a
 * separate service share count.
 */
package com.veldato.maiduidui.http.model;

public class ShareVodResultModel {
    /**
     * Independent of shareNum; nothing here sums or compares the two counts.
     */
    private int serviceShareNum;
    private int shareNum;
    private String vodUuid;

    public int getServiceShareNum() {
        return serviceShareNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setServiceShareNum(int serviceShareNum) {
        this.serviceShareNum = serviceShareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
