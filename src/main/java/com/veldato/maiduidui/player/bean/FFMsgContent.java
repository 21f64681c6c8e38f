/*
 * Numeric message codes from the native player; VodStartPerformanceBean uses
 * FFP_MSG_FIND_INPUT_FORMAT and FFP_MSG_GET_HLS_INFO to tag its startup events.
 */
package com.veldato.maiduidui.player.bean;

public class FFMsgContent {
    public static final int FFP_MSG_GET_HLS_INFO = 1102;   // hls地址信息
    public static final int FFP_MSG_VIDEO_HAEDWARE_DECODER_FAIL = 12004;
    public static final int FFP_MSG_VIDEO_HAEDWARE_DECODER_WARN = 12005; // 硬解码错误
    public static final int FFP_MSG_FIND_INPUT_FORMAT = 101;
    public static final int FFP_MSG_VIDEO_HW_DECODER_OPEN_FAIL = 11003;//硬解器初化开错误
    public static final int MEDIA_INFO_FIND_STREAM_INFO = 10006;//avformat_find_stream_info
    public static final int MEDIA_INFO_OPEN_INPUT = 10005;
    public static final int MEDIA_INFO_COMPONENT_OPEN = 10007;
}
