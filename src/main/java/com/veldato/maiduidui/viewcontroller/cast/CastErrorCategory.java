/*
 * Error categories for the cast layer, and toCastErrorCategory maps the session layer's categories
 * onto these five values.
 */
package com.veldato.maiduidui.viewcontroller.cast;

public enum CastErrorCategory {
    /**
     * 设备发现错误
     */
    DISCOVERY,

    /**
     * 服务相关错误
     */
    SERVICE,

    /**
     * 连接建立错误
     */
    CONNECTION,

    /**
     * 播放相关错误
     */
    PLAYBACK,

    /**
     * 控制操作错误
     */
    CONTROL
}
