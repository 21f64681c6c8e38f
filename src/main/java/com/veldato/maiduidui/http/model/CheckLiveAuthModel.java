/*
 * Holds the parsed live-permission answer. canLive is an int flag, not a boolean.
 */
package com.veldato.maiduidui.http.model;

/**
 * 直播权限：canLive 为 1 时可以开播
 */
public class CheckLiveAuthModel {

    private int canLive;

    public int getCanLive() {
        return canLive;
    }
}
