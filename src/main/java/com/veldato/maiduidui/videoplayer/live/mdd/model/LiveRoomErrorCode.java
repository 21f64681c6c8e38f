/*
 * Negative error codes for room failures, -1 through -7. They are static but not final, so they
 * cannot be used as switch case labels.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.model;

public class LiveRoomErrorCode {
    public static int ERROR_NOT_LOGIN = -1;
    public static int ERROR_NOT_IN_ROOM = -2;
    public static int ERROR_PUSH = -3;
    public static int ERROR_PARAMETERS_INVALID = -4;
    public static int ERROR_LICENSE_INVALID = -5;
    public static int ERROR_PLAY = -6;
    public static int ERROR_IM_FORCE_OFFLINE = -7;
}
