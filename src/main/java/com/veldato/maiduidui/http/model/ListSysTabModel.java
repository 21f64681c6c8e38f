/*
 * Holds two separate lists of TabModel tabs, one for the maidui tab and one for the home page;
 * each is null until set and is returned without copying.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class ListSysTabModel {
    private List<TabModel> maiduiTabList;
    private List<TabModel> homePageTabList;

    public List<TabModel> getHomePageTabList() {
        return homePageTabList;
    }

    public List<TabModel> getMaiduiTabList() {
        return maiduiTabList;
    }

    public void setHomePageTabList(List<TabModel> homePageTabList) {
        this.homePageTabList = homePageTabList;
    }

    public void setMaiduiTabList(List<TabModel> maiduiTabList) {
        this.maiduiTabList = maiduiTabList;
    }
}
