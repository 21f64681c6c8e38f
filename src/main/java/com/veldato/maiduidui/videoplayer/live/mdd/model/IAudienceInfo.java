/*
 * Read-only identity of a room participant: avatar, display name and user ID.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.model;

public interface IAudienceInfo {
    String getUserAvatar();

    String getUserName();

    String getUserID();
}
