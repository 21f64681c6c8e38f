/*
 * Int codes for a poster ad's lifecycle. They run in order from idle at 0 through loading, loaded,
 * start, playing and paused to play end at 6, with error kept apart at -1.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad;

import org.jetbrains.annotations.NotNull;

/**
 * Description 下发广告状态
 */
public final class PosterAdState {
    @NotNull
    public static final PosterAdState INSTANCE = new PosterAdState();

    /**
     * 空闲
     */
    public static final int PRE_AD_STATE_IDLE = 0;

    /**
     * 加载中
     */
    public static final int PRE_AD_STATE_LOADING = 1;

    /**
     * 已加载
     */
    public static final int PRE_AD_STATE_LOADED = 2;

    /**
     * 播放开始
     */
    public static final int PRE_AD_STATE_START_PLAY = 3;

    /**
     * 播放中
     */
    public static final int PRE_AD_STATE_PLAYING = 4;

    /**
     * 播放暂停
     */
    public static final int PRE_AD_STATE_PAUSED = 5;

    /**
     * 播放结束
     */
    public static final int PRE_AD_STATE_PLAY_END = 6;

    /**
     * 错误
     */
    public static final int PRE_AD_STATE_ERROR = -1;

    /**
     * A private constructor leaves INSTANCE as the only object. Every state constant is static, so
     * it is read through the class name.
     */
    private PosterAdState() {}
}
