package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ad info interface
 * @see AdFirmInfo
 * @see SplashAdListener#onAdLoaded
 * @see SplashAdListener#onAdClosed
 * @see SplashAdListener#onAdExposure
 * @see SplashAdListener#onAdClick
 * @see SplashAdListener#onAdSkip
 */
public interface AdInfo {
    @NotNull
    AdFirmInfo getAdFirmInfo();

    @NotNull String getRequestLogId();

    // ecpm
    void setECPM(@Nullable String ecpm);
    @Nullable String getECPM();
}
