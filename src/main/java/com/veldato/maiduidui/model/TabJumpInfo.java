/*
 * Holds a tab jump target, named either by a tab uuid or by a system type int, optionally with an
 * entrance uuid, a tab index, a TabEntrance and a BrowseMissionInfo. The public constructor and
 * the static create methods choose which fields get filled, and the rest keep Java defaults (null,
 * 0, false). isJumped is a mutable flag that callers flip with setJumped.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.http.model.TabEntrance;

public class TabJumpInfo {
    /**
     * Fields are public, so they can be written directly as well as through the setters.
     */
    public BrowseMissionInfo browseMissionInfo;
    public boolean isJumped;

    public String entranceUuid;
    public int indexOfTab;

    public String mJumpTabUuid;
    public int mJumpTabSysType;

    public TabEntrance tabEntrance;

    /**
     * Sets uuid, entrance and index, and leaves mJumpTabSysType at 0 and entranceUuid null.
     */
    public TabJumpInfo(TabEntrance tabEntrance,String jumpTabUuid,int indexOfTab){
        this.mJumpTabUuid = jumpTabUuid;
        this.tabEntrance = tabEntrance;
        this.indexOfTab = indexOfTab;
    }
    /**
     * Both private constructors take (String, x). The type of the second argument, String or int,
     * decides which one runs.
     */
    public static TabJumpInfo create(String jumpTabUuid,String entranceUuid){
        return new TabJumpInfo(jumpTabUuid,entranceUuid);
    }

    /**
     * When only a uuid is given, the sys type is set to -1 instead of being left at 0.
     */
    public static TabJumpInfo create(String jumpTabUuid){
        return new TabJumpInfo(jumpTabUuid,-1);
    }

    /**
     * The uuid is null here, so callers reading getJumpTabUuid must handle null.
     */
    public static TabJumpInfo create(int jumpTabSysType){
        return new TabJumpInfo(null,jumpTabSysType);
    }

    private TabJumpInfo(String jumpTabUuid,int jumpTabSysType){
        this.mJumpTabUuid = jumpTabUuid;
        this.mJumpTabSysType = jumpTabSysType;

    }

    private TabJumpInfo(String jumpTabUuid,String entranceUuid) {
        this.mJumpTabUuid = jumpTabUuid;
        this.entranceUuid = entranceUuid;
    }

    public BrowseMissionInfo getBrowseMissionInfo() {
        return browseMissionInfo;
    }

    public String getEntranceUuid() {
        return entranceUuid;
    }

    public int getIndexOfTab() {
        return indexOfTab;
    }

    public int getJumpTabSysType() {
        return mJumpTabSysType;
    }

    public String getJumpTabUuid() {
        return mJumpTabUuid;
    }


    public TabEntrance getTabEntrance() {
        return tabEntrance;
    }

    /**
     * Returns the same value as getJumpTabUuid.
     */
    public String getmJumpTabUuid() {
        return mJumpTabUuid;
    }

    public boolean isJumped() {
        return isJumped;
    }

    public void setEntranceUuid(String entranceUuid) {
        this.entranceUuid = entranceUuid;
    }

    public void setIndexOfTab(int indexOfTab) {
        this.indexOfTab = indexOfTab;
    }

    public void setJumped(boolean jumped) {
        isJumped = jumped;
    }

    public void setTabEntrance(TabEntrance tabEntrance) {
        this.tabEntrance = tabEntrance;
    }

    public void setmJumpTabUuid(String mJumpTabUuid) {
        this.mJumpTabUuid = mJumpTabUuid;
    }

    /**
     * Returns this so it can be chained after create, for example
     * TabJumpInfo.create(uuid).widthBrowseMissionInfo(info).
     */
    public TabJumpInfo widthBrowseMissionInfo(BrowseMissionInfo missionInfo){
        this.browseMissionInfo = missionInfo;
        return this;
    }
}
