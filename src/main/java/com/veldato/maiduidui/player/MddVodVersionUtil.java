/*
 * Holds the player's version both as an integer code and as a dotted name.
 */
package com.veldato.maiduidui.player;

/**
 * @description 播放器版本号
 */
public class MddVodVersionUtil {
    //版本号
    public static final int versionCode = 178;

    public static final String versionName = "1.7.8";
}
