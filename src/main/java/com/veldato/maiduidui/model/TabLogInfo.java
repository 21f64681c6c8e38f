/*
 * Serializable tab description that supplies uuids to analytics through TabUuidProvider.
 * getLogCategory and the sys and actual uuid getters turn missing values into the string "-1".
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

import java.io.Serializable;

import app.analytics.TabUuidProvider;

public class TabLogInfo implements Serializable,TabUuidProvider {
    private String entranceUuid;

    private String sysTabUuid;
    private String actualTabUuid;
    private String virtualTabUuid;

    private boolean isRedPointShowing;
    private int tabIndex;

    /**
     * "mine" maps to "setting_page", any other non-empty entranceUuid is returned as is, and null
     * or empty gives "-1".
     */
    public String getLogCategory(){
        if("mine".equals(entranceUuid)){
            return "setting_page";
        }
        if(!TextUtils.isEmpty(entranceUuid)) {
            return entranceUuid;
        }else{
            return "-1";
        }
    }

    /**
     * Substitutes "-1" for null or empty, so these logged values are never blank.
     */
    private String getLogValue(String value){
        if(TextUtils.isEmpty(value)){
            return "-1";
        }
        return value;
    }

    @Override
    public String getActualTabUuid() {
        return getLogValue(actualTabUuid);
    }

    public String getEntranceUuid() {
        return entranceUuid;
    }

    @Override
    public String getSysTabUuid() {
        return getLogValue(sysTabUuid);
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * Unlike the other two provider methods, this returns the raw field, so it can be null or
     * empty.
     */
    @Override
    public String getVirtualTabUuid() {
        return virtualTabUuid;
    }

    public boolean isRedPointShowing() {
        return isRedPointShowing;
    }

    public void setActualTabUuid(String actualTabUuid) {
        this.actualTabUuid = actualTabUuid;
    }

    public void setEntranceUuid(String entranceUuid) {
        this.entranceUuid = entranceUuid;
    }

    public void setRedPointShowing(boolean redPointShowing) {
        isRedPointShowing = redPointShowing;
    }

    public void setSysTabUuid(String sysTabUuid) {
        this.sysTabUuid = sysTabUuid;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setVirtualTabUuid(String virtualTabUuid) {
        this.virtualTabUuid = virtualTabUuid;
    }
}
