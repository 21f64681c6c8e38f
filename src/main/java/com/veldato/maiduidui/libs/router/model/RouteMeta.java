/*
 * Package-private base that holds the resolved data for one route: target Activity class, path,
 * method name, unique method key, exported flag, per-parameter ParamInfo array and handler class.
 * Because the class is package-private, code outside this package reaches the public accessors
 * through the public subclass RouteInfo. All fields are plain setters and getters with no checks.
 */
package com.veldato.maiduidui.libs.router.model;

import android.app.Activity;

import routing.RouteHandler;
import routing.ActivityRouteHandler;

class RouteMeta {
    /**
     * The type is exactly Class<Activity>, not a wildcard, so setCls cannot take a Class<? extends
     * Activity> without a cast.
     */
    private Class<Activity> cls;// 注解标注的Activity类型
    private String path; //路由路径
    private String method;

    /**
     * Starts as ActivityRouteHandler, matching Route.callAdapter's default, so a route whose
     * setter is never called still has a handler class.
     */
    private Class<? extends RouteHandler> callAdapter = ActivityRouteHandler.class;

    private String methodKey;  //方法的Key 作为为一个方法的唯一标识

    /**
     * Stays false until setExported is called.
     */
    private boolean exported;

    /**
     * Null until setParamInfos is called. The getter returns this same array reference, so writes
     * through it change this object.
     */
    private ParamInfo[] paramInfos;

    public RouteMeta() {
    }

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

    public void setParamInfos(ParamInfo[] paramInfos) {
        this.paramInfos = paramInfos;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
