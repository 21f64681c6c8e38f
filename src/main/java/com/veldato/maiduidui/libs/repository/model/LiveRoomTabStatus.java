/*
 * Holds the tab status code 1, named ONLINE; no other status values are defined here.
 */
package com.veldato.maiduidui.libs.repository.model;

import org.jetbrains.annotations.NotNull;

public final class LiveRoomTabStatus {

    @NotNull
    public static final LiveRoomTabStatus INSTANCE = new LiveRoomTabStatus();
    public static final int ONLINE = 1;

    private LiveRoomTabStatus() {
    }
}
