package com.veldato.maiduidui.constant;

/**
 * 主要用于上报
 */
public enum TopAdEventType {
    /**
     * AD_FAIL is a failed material fetch. SHOW_FAIL is a failed video playback.
     */
    AD_LOAD,//素材拉取成功
    AD_FAIL,//素材请求失败
    AD_BLACK_CLOSE,//该素材命中黑名单
    AD_MATERIAL_NOT_VALID,//素材资源校验失败
    AD_SUCCESS,//展示成功
    IMPRESSED,//素材曝光
    SHOW_FAIL,//视频素材播放失败
    VIDEO_START,//视频素材开始播放
    VIDEO_END,//视频素材结束播放
    CLOSE_BTN_CLICK,//关闭按钮点击
    AD_CLICK,// 广告点击
    AD_PLAY,//广告播放
}
