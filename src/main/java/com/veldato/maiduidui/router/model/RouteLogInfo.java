/*
 * Pairs a route id with its raw log value; logValue starts as "-1" while routeId starts null.
 */
package com.veldato.maiduidui.router.model;

import android.text.TextUtils;

public class RouteLogInfo {

    /**
     * 日志打印原始数据
     */
    private String logValue = "-1";

    /**
     * 路由ID
     */
    private String routeId;

    /**
     * Null, "", "-1" and "1000" all give true, so "1000" counts as no-jump despite not being
     * empty; "42" gives false.
     */
    public boolean isNoJump() {
        if (isEmpty()) {
            return true;
        } else if (TextUtils.equals("1000", routeId)) {
            // "1000" 为无跳转路由Id
            return true;
        }
        return false;
    }

    public String getLogValue() {
        return logValue;
    }

    public String getRouteId() {
        return routeId;
    }

    /**
     * Treats the "-1" placeholder the same as a null or "" id.
     */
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
