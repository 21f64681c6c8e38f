/*
 * Single-flag result telling whether an item is subscribed.
 */
package com.veldato.maiduidui.http.model;

public class SingleRecommendSubModel {
    private boolean isSub;

    public boolean isSub() {
        return isSub;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }
}
