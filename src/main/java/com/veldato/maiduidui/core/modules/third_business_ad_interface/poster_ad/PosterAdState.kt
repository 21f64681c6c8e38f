package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad

/**
 * The error state is -1, below idle at 0. The other states run from 1 to 6 in load-then-play
 * order, with paused at 5.
 */
object PosterAdState {
    /**
     * 广告状态 -- 初始状态
     */
    const val PRE_AD_STATE_IDLE = 0
    /**
     * 广告状态 -- 准备状态（加载中）
     */
    const val PRE_AD_STATE_LOADING = 1
    /**
     * 广告状态 -- 准备状态（已加载）
     */
    const val PRE_AD_STATE_LOADED = 2
    /**
     * 广告状态 -- 已开始播放
     */
    const val PRE_AD_STATE_START_PLAY = 3
    /**
     * 广告状态 -- 播放中
     */
    const val PRE_AD_STATE_PLAYING = 4

    /**
     * 广告状态 -- 播放暂停
     */
    const val PRE_AD_STATE_PAUSED = 5
    /**
     * 广告状态 -- 播放结束
     */
    const val PRE_AD_STATE_PLAY_END = 6
    /**
     * 加载/播放广告错误状态
     */
    const val PRE_AD_STATE_ERROR = -1

}
