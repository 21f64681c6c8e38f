/*
 * Holds a single integer follow type, which is 0 until set; nothing here interprets its values.
 */
package com.veldato.maiduidui.http.model;

public class CheckFollowModel {

    private int followType;

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }
}
