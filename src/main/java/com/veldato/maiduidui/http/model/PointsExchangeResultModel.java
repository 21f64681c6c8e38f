/*
 * Holds one string field, pointsCommodityFlowUuid, read and written through a plain getter and
 * setter.
 */
package com.veldato.maiduidui.http.model;

public class PointsExchangeResultModel {
    private String pointsCommodityFlowUuid;

    public String getPointsCommodityFlowUuid() {
        return pointsCommodityFlowUuid;
    }

    public void setPointsCommodityFlowUuid(String pointsCommodityFlowUuid) {
        this.pointsCommodityFlowUuid = pointsCommodityFlowUuid;
    }
}
