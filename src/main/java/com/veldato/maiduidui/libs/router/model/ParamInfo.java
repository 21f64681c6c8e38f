/*
 * Holds one route parameter's name, optional alias, Java type, and exported and log flags.
 */
package com.veldato.maiduidui.libs.router.model;

import android.text.TextUtils;

public class ParamInfo {

    private String name;

    private String alias;

    private Class type;

    private boolean exported;

    private boolean log;

    /**
     * exported and log start false; they are set only through their setters.
     */
    public ParamInfo(String name, String alias, Class type) {
        this.name = name;
        this.type = type;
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

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setType(Class type) {
        this.type = type;
    }

    /**
     * A non-empty alias wins. For example, name url with alias WEB_URL gives WEB_URL, while a null
     * or empty alias gives url.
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
}
