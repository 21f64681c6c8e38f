/*
 * Carries an array of vod uuid strings; the getter and setter pass the array reference through
 * without copying it.
 */
package com.veldato.maiduidui.http.model;

public class TicketVodListModel {

    private String[] vodUuidList;
    public String[] getVodUuidList() {
        return vodUuidList;
    }

    public void setVodUuidList(String[] vodUuidList) {
        this.vodUuidList = vodUuidList;
    }
}
