/*
 * Holds one live-room manager, identified only by a user id.
 */
package com.veldato.maiduidui.http.model;

/**
 * 直播间的一位房管。
 */
public class RoomManagerModel {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
