/*
 * Holds one group entry: a ServiceNoModel marked with @TransformHKParam, a route URL string, a
 * numeric uuid, and a display flag. Only the constructors and setShowAllItem set that flag.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

public class MdGroupModel {
    @TransformHKParam
    private ServiceNoModel simpleServiceNumInfo;
    private String routeUrl;
    private long uuid;
    /**
     * Marked transient, so Java serialization, and any serializer that honors the modifier, skips
     * this field. A copy rebuilt that way holds false here.
     */
    private transient boolean isShowAllItem;

    public MdGroupModel() {
        isShowAllItem = false;
    }

    public MdGroupModel(boolean showAllItem) {
        this.isShowAllItem = showAllItem;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public ServiceNoModel getSimpleServiceNumInfo() {
        return simpleServiceNumInfo;
    }

    public long getUuid() {
        return uuid;
    }

    public boolean isShowAllItem() {
        return isShowAllItem;
    }


    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setShowAllItem(boolean showAllItem) {
        isShowAllItem = showAllItem;
    }

    public void setSimpleServiceNumInfo(ServiceNoModel simpleServiceNumInfo) {
        this.simpleServiceNumInfo = simpleServiceNumInfo;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
