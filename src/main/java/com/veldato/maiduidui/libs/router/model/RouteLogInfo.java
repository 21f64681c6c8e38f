/*
 * Holds the route id and log value for one route log record, with checks for an empty or no-jump
 * id.
 */
package com.veldato.maiduidui.libs.router.model;

import android.text.TextUtils;

public class RouteLogInfo {

    /**
     * Starts at "-1", the same sentinel that isEmpty treats as an empty route id.
     */
    private String logValue = "-1";//路由值

    private String routeId;//路由id

    public RouteLogInfo() {
    }

    /**
     * An empty id counts as no-jump; otherwise only "1000" does. So null, "" and "-1" all return
     * true.
     */
    public boolean isNoJump() {
        if (isEmpty()) {
            return true;
        }
        return TextUtils.equals("1000", routeId);
    }

    public String getLogValue() {
        return logValue;
    }

    public String getRouteId() {
        return routeId;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(routeId) || TextUtils.equals(routeId, "-1");
    }

    public void setLogValue(String logValue) {
        this.logValue = logValue;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
