/*
 * Holds the list of first-level TabEntrance tabs together with 0/1 switches that hide the live,
 * role switch, search and mission entries, where 1 means hidden according to the field comments.
 * The class adds no logic beyond plain accessors and a null-tolerant size.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.List;

/**
 * 首页一级tab列表信息
 */

public class TabLayoutInfo {
    /**
     * Identifier of this layout, stored and returned as given.
     */
    private String uuid;
    private int hideLive; //是否隐藏直播 0正常、1隐藏
    private int hideRoleSwitch; //角色切换是否隐藏 0正常、1隐藏
    private int hideSearch; //搜索是否隐藏 0正常、1隐藏
    private int hideMission; //任务是否隐藏 0正常、1隐藏
    @TransformHKParam
    private List<TabEntrance> entranceList;

    public String getUuid() {
        return uuid;
    }

    public int getHideLive() {
        return hideLive;
    }

    public int getHideRoleSwitch() {
        return hideRoleSwitch;
    }

    public int getHideSearch() {
        return hideSearch;
    }

    public int getHideMission() {
        return hideMission;
    }

    public List<TabEntrance> getEntranceList() {
        return entranceList;
    }

    /**
     * Gives 0 for a null list, so callers can count entries without checking for null first.
     */
    public int getEntranceListSize() {
        return entranceList != null ? entranceList.size() : 0;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setHideLive(int hideLive) {
        this.hideLive = hideLive;
    }

    public void setHideRoleSwitch(int hideRoleSwitch) {
        this.hideRoleSwitch = hideRoleSwitch;
    }

    public void setHideSearch(int hideSearch) {
        this.hideSearch = hideSearch;
    }

    public void setHideMission(int hideMission) {
        this.hideMission = hideMission;
    }

    public void setEntranceList(List<TabEntrance> entranceList) {
        this.entranceList = entranceList;
    }
}
