/*
 * Carries the result of a mute check: isForbid is 1 when the user is muted and 0 when not.
 */
package com.veldato.maiduidui.http.model;

public class LiveCheckForbidModel {
    private int isForbid;//0:未被禁言  1：被禁言

    public int getIsForbid() {
        return isForbid;
    }

    public void setIsForbid(int isForbid) {
        this.isForbid = isForbid;
    }
}
