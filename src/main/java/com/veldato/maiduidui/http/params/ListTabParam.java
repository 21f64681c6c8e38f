/*
 * Read-only request holding showAllTab, which the constructor sets once and no setter can change.
 */
package com.veldato.maiduidui.http.params;

public class ListTabParam {
    private int showAllTab;

    public ListTabParam(int showAllTab) {
        this.showAllTab = showAllTab;
    }

    public int getShowAllTab() {
        return showAllTab;
    }
}
