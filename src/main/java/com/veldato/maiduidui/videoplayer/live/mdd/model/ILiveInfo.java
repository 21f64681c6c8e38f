/*
 * Read-only room details: numeric room ID, play URL, two chat room IDs, and current and creator
 * user IDs.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.model;

public interface ILiveInfo {
    int getLiveRoomID();

    String getPlayURL();

    String getChatRoomID();

    String getCurrentUid();

    String getRoomCreatorUid();

    String getBroadcastChatRoomID();
}
