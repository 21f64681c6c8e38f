/*
 * Describes one route parameter: its name, optional alias, declared type and exported and log
 * flags, with getKey choosing which identifier to use.
 */
package com.veldato.maiduidui.router.model;

import android.text.TextUtils;

public class ParamInfo {
    /**
     * 参数别名
     */
    private String alias;

    /**
     * 是否导出
     */
    private boolean exported;

    /**
     * 是否需要参与打印日志
     */
    private boolean log;

    /**
     * 参数名
     */
    private String name;

    /**
     * 参数类型
     */
    private Class type;

    /**
     * exported and log are left false here and change only through their setters.
     */
    public ParamInfo(String name, String alias, Class type) {
        this.name = name;
        this.type = type;
        this.alias = alias;
    }

    /**
     * TextUtils.isEmpty is true for null and "", so name "url" with alias "WEB_URL" gives
     * "WEB_URL", while alias null or "" gives "url".
     */
    public String getKey() {
        return TextUtils.isEmpty(alias) ? name : alias;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }

    public boolean isExported() {
        return exported;
    }

    public boolean isLog() {
        return log;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Class type) {
        this.type = type;
    }
}
