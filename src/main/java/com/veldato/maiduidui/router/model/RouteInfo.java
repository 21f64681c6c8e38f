/*
 * Adds disabled and login-required flags, a log converter class and a route id to the RouteMeta
 * fields, each a plain field behind a getter and setter.
 */
package com.veldato.maiduidui.router.model;

import com.veldato.maiduidui.router.facade.log.BaseLogConverter;

public class RouteInfo extends RouteMeta {
    /**
     * 是否禁用
     */
    private boolean isDisabled;

    /**
     * 是否需要登陆才能跳转
     */
    private boolean isNeedLogin;

    /**
     * 日志转换类
     */
    private Class<? extends BaseLogConverter> logConverter;

    /**
     * 路由Id
     */
    private String routeId;

    /**
     * Null until setLogConverter runs; unlike Route's logConverter attribute, no BaseLogConverter
     * default is applied here.
     */
    public Class<? extends BaseLogConverter> getLogConverter() {
        return logConverter;
    }

    /**
     * Null until setRouteId runs; nothing here checks or normalises the value.
     */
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
