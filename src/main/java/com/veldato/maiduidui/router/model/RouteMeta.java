/*
 * Package-private base of RouteInfo holding a target Activity class, path, exported flag, handler
 * class, method name, method key and parameter descriptors. Every field is a plain getter and
 * setter pair with no validation. Only callAdapter starts non-null; the rest stay null or false
 * until their setters run.
 */
package com.veldato.maiduidui.router.model;

import android.app.Activity;

import routing.RouteHandler;
import routing.ActivityRouteHandler;

class RouteMeta {

    /**
     * 跳转的Activity
     */
    private Class<Activity> cls;

    /**
     * 跳转路径
     */
    private String path;

    /**
     * 是否导出路由
     */
    private boolean exported;

    /**
     * 返回结果适配器
     */
    private Class<? extends RouteHandler> callAdapter = ActivityRouteHandler.class;

    /**
     * 方法名
     */
    private String method;

    private String methodKey;

    /**
     * 协议参数
     */
    private ParamInfo[] paramInfos;

    /**
     * Starts as ActivityRouteHandler.class, the same default Route's callAdapter declares, until
     * setCallAdapter replaces it, including with null.
     */
    public Class<? extends RouteHandler> getCallAdapter() {
        return callAdapter;
    }

    public Class<Activity> getCls() {
        return cls;
    }

    public String getMethod() {
        return method;
    }

    public String getMethodKey() {
        return methodKey;
    }

    /**
     * Returns the stored array itself, so element changes made by the caller show through here;
     * null until setParamInfos runs.
     */
    public ParamInfo[] getParamInfos() {
        return paramInfos;
    }

    public String getPath() {
        return path;
    }

    public boolean isExported() {
        return exported;
    }

    public void setCallAdapter(Class<? extends RouteHandler> callAdapter) {
        this.callAdapter = callAdapter;
    }

    public void setCls(Class<Activity> cls) {
        this.cls = cls;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMethodKey(String methodKey) {
        this.methodKey = methodKey;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array affect
     * this route.
     */
    public void setParamInfos(ParamInfo[] paramInfos) {
        this.paramInfos = paramInfos;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
