/*
 * Holds the inputs of a payment: device info, an int source location and three target uuids for
 * goods, vod and activity.
 */
package com.veldato.maiduidui.http.params;

public class PayByMddCoinParam extends BaseParam {

    private String deviceInfo;
    /**
     * Primitive int, so it reads 0 when unset, unlike the string fields, which read null.
     */
    private int sourceLocation;
    /**
     * goodsUuid, vodUuid and activityUuid are independent, and nothing here makes sure that
     * exactly one of them is set.
     */
    private String goodsUuid;

    private String vodUuid;
    private String activityUuid;

    public String getActivityUuid() {
        return activityUuid;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public int getSourceLocation() {
        return sourceLocation;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setActivityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public void setSourceLocation(int sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
