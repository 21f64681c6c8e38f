package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad;

import org.jetbrains.annotations.NotNull;

/**
 * ad error interface
 * @see AdInfo
 * @see SplashAdListener#onAdError
 */
public interface AdError {
    /**
     * error code
     */
    @NotNull String getCode();

    /**
     * error description
     */
    @NotNull String getDesc();
    @NotNull String getRequestLogId();
    @NotNull String getPlacementId();
}
