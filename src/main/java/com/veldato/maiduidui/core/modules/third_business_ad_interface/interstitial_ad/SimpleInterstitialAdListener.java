/*
 * No-op InterstitialAdListener in which every callback has an empty body, so a caller can subclass
 * it and override only the events it cares about.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad;

import org.jetbrains.annotations.Nullable;

/**
 * Description 插屏广告监听接口简单实现
 */
public class SimpleInterstitialAdListener implements InterstitialAdListener {
    /**
     * Does nothing, so overriding methods need not call super for any of these callbacks.
     */
    @Override
    public void onInterstitialAdLoaded(@Nullable AdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdLoadFail(@Nullable AdInfo adInfo, @Nullable AdError adError) {

    }

    @Override
    public void onInterstitialAdVideoError(@Nullable AdError adError) {

    }

    @Override
    public void onInterstitialAdShow(@Nullable AdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdClose(@Nullable AdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdClicked(@Nullable AdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdVideoStart(@Nullable AdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdVideoEnd(@Nullable AdInfo adInfo) {

    }
}
