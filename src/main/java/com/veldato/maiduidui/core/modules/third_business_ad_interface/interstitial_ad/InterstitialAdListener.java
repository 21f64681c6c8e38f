package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad;

import org.jetbrains.annotations.Nullable;

/**
 * Description 插屏广告监听接口
 */
public interface InterstitialAdListener {

    /**
     * 插屏广告加载成功
     */
    void onInterstitialAdLoaded(@Nullable AdInfo adInfo);

    /**
     * 插屏广告请求失败
     */
    void onInterstitialAdLoadFail(@Nullable AdInfo adInfo, @Nullable AdError adError);

    /**
     * 插屏广告播放失败
     */
    void onInterstitialAdVideoError(@Nullable AdError adError);

    /**
     * 插屏广告曝光
     */
    void onInterstitialAdShow(@Nullable AdInfo adInfo);

    /**
     * 插屏广告关闭
     */
    void onInterstitialAdClose(@Nullable AdInfo adInfo);

    /**
     * 插屏广告被点击
     */
    void onInterstitialAdClicked(@Nullable AdInfo adInfo);

    /**
     * 插屏广告视频开始播放
     */
    void onInterstitialAdVideoStart(@Nullable AdInfo adInfo);

    /**
     * 插屏广告视频播放结束
     */
    void onInterstitialAdVideoEnd(@Nullable AdInfo adInfo);
}
