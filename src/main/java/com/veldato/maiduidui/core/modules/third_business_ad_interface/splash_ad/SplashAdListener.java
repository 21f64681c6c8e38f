package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad;

import org.jetbrains.annotations.Nullable;

/**
 * @see SplashAdProcessor#configAdListener
 */
public interface SplashAdListener {
    /**
     * 广告已加载完成回调
     */
    void onAdLoaded(@Nullable AdInfo adInfo);

    /**
     * 广告渲染失败回调
     */
    void onAdRenderFail(@Nullable AdError adError);

    /**
     * 广告错误回调
     */
    void onAdError(@Nullable AdError adError, @Nullable AdInfo adInfo);

    /**
     * 广告可以开始展示时的回调
     */
    boolean onStartShow(@Nullable AdInfo adInfo);

    /**
     * 广告展示时的回调
     */
    void onAdExposure(@Nullable AdInfo adInfo);

    /**
     * 广告点击时的回调
     */
    void onAdClick(@Nullable AdInfo adInfo);

    /**
     * 广告准备就绪
     */
    void onAdReady(@Nullable AdInfo adInfo);

    /**
     * 广告跳过回调
     */
    default void onAdSkip(@Nullable AdInfo adInfo) {}

    /**
     * 广告关闭回调
     */
    void onAdClosed(@Nullable AdInfo adInfo);
}
