/*
 * Extends RouteMeta with a route id, login and disabled flags, and a log converter class. Every
 * field starts as null or false and is filled only through its setter.
 */
package com.veldato.maiduidui.libs.router.model;

import com.veldato.maiduidui.libs.router.facade.log.BaseLogConverter;

public class RouteInfo extends RouteMeta {
    private String routeId;       // 路由id
    private boolean isNeedLogin;  //方法是不是需要登录
    private boolean isDisabled;   //方法是否被禁用
    /**
     * Stays null until set. Unlike RouteMeta.callAdapter, no default class is assigned here, even
     * though Route.logConverter defaults to BaseLogConverter.
     */
    private Class<? extends BaseLogConverter> logConverter;

    public RouteInfo() {
    }

    public Class<? extends BaseLogConverter> getLogConverter() {
        return logConverter;
    }

    public String getRouteId() {
        return routeId;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public void setLogConverter(Class<? extends BaseLogConverter> logConverter) {
        this.logConverter = logConverter;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

}
