/*
 * Holds a drama's collection check: whether it is collected, a subscription date and text, and an
 * update type, all read-only.
 */
package com.veldato.maiduidui.http.model;

public class CheckVodCollectionModel {

    private boolean collection;
    /**
     * Kept as a long, so a large date value fits without overflow.
     */
    private long subDate;
    private String subText;
    private int vodUpdateType;

    public boolean isCollection() {
        return collection;
    }

    public long getSubDate() {
        return subDate;
    }

    public String getSubText() {
        return subText;
    }

    public int getVodUpdateType() {
        return vodUpdateType;
    }
}
