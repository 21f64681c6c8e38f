/*
 * Pairs two ListTabResultModel values, tabInfo and relationTabInfo, with plain getters and setters
 * and no logic; either stays null until it is set.
 */
package com.veldato.maiduidui.http.model;

public class TabInfoResult {
    private ListTabResultModel tabInfo;
    private ListTabResultModel relationTabInfo;

    public ListTabResultModel getRelationTabInfo() {
        return relationTabInfo;
    }

    public ListTabResultModel getTabInfo() {
        return tabInfo;
    }

    public void setRelationTabInfo(ListTabResultModel relationTabInfo) {
        this.relationTabInfo = relationTabInfo;
    }

    public void setTabInfo(ListTabResultModel tabInfo) {
        this.tabInfo = tabInfo;
    }
}
