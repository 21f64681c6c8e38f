/*
 * Holds one boolean subscription flag, read and written through plain accessors.
 */
package com.veldato.maiduidui.http.model;

public class VodThemeSubModel {

    private boolean isSub; // true:已订阅

    public boolean isSub() {
        return isSub;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }
}
