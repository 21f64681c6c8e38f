/*
 * Describes one rank level: its number, title, medal image, wealth thresholds, end time and a list
 * of NobleRightModel privileges. The title and medal getters turn null or empty into an empty
 * string. Every other accessor passes its value through, so getNobleEndTime and getPrivilegeList
 * can return null.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 爵位等级 勋章
 */
public class NobleRankSubModel {

    /**
     * nobleRankUuid and uuid are two separate long ids; each reads 0 until set, and nothing here
     * links them.
     */
    private long nobleRankUuid;
    private long uuid;
    private int nobleLevel;
    private String nobleTitle;
    private long wealthLimit;
    private String nobleMedalUrl;
    private long wealthProtection;
    private long wealthCurrentProtection;
    private List<NobleRightModel> privilegeList;
    /**
     * Kept as a String with no parsing and no null guard.
     */
    private String nobleEndTime;

    public String getNobleMedalUrl() {
        // An unset or empty URL comes back as "". Any non-empty value, even whitespace only, is
        // returned unchanged, because isEmpty checks only length.
        if (TextUtils.isEmpty(nobleMedalUrl)){
            return "";
        }
        return nobleMedalUrl;
    }

    public String getNobleTitle() {
        // Works like the medal URL: a null title gives "", and a title of " " gives " ".
        if (TextUtils.isEmpty(nobleTitle)){
            return "";
        }
        return nobleTitle;
    }

    public String getNobleEndTime() {
        return nobleEndTime;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public long getNobleRankUuid() {
        return nobleRankUuid;
    }

    public List<NobleRightModel> getPrivilegeList() {
        return privilegeList;
    }

    public long getUuid() {
        return uuid;
    }

    public long getWealthCurrentProtection() {
        return wealthCurrentProtection;
    }

    public long getWealthLimit() {
        return wealthLimit;
    }

    public long getWealthProtection() {
        return wealthProtection;
    }

    public void setNobleEndTime(String nobleEndTime) {
        this.nobleEndTime = nobleEndTime;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setNobleMedalUrl(String nobleMedalUrl) {
        this.nobleMedalUrl = nobleMedalUrl;
    }

    public void setNobleRankUuid(long nobleRankUuid) {
        this.nobleRankUuid = nobleRankUuid;
    }

    public void setNobleTitle(String nobleTitle) {
        this.nobleTitle = nobleTitle;
    }

    public void setPrivilegeList(List<NobleRightModel> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setWealthCurrentProtection(long wealthCurrentProtection) {
        this.wealthCurrentProtection = wealthCurrentProtection;
    }

    public void setWealthLimit(long wealthLimit) {
        this.wealthLimit = wealthLimit;
    }

    public void setWealthProtection(long wealthProtection) {
        this.wealthProtection = wealthProtection;
    }

}
