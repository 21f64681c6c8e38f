package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Description 插屏广告对应业务枢纽Processor
 */
public interface InterstitialAdProcessor {

    /**
     * 设置插屏监听回调
     */
    void configAdListener(@NotNull InterstitialAdListener listener);

    /**
     * 返回广告位ID
     */
    @NotNull String getPlacementId();

    /**
     * 加载广告
     */
    @NotNull String loadAd();

    /**
     * 是否加载完成
     */
    boolean isAdReady();

    /**
     * 展示广告
     */
    void showAd(@NotNull Activity activity);

    /**
     * 释放广告资源
     */
    void releaseAd();
}
