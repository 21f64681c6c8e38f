package com.veldato.maiduidui.player;

/**
 * @param limitSpeed > 0 回调限速值 单位byte 1024byte = 1KB   < 0 使用服务端默认限速值大小  = 0 不限速
 * @param spdBytes   当前下载速度单位  byte   1024byte = 1KB
 */
public interface MddTcpReadPerSecByteLimitCallback {
    /**
     * Speeds are counted in bytes; the doc above gives the limitSpeed cases.
     */
    long onTcpReadPerSecByteLimitCallback(long spdBytes, long limitSpeed);
}
