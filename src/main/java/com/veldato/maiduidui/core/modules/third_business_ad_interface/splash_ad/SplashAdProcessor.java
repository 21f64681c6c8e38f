package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad;

import org.jetbrains.annotations.NotNull;

/**
 * this interface is a ad implement provider
 *
 * a ad processor is used in these stages together with {@link SplashAdPlatform}
 * 1: {@link SplashAdPlatform#buildProcessor}
 * 2: {@link SplashAdProcessor#loadAd} {@link SplashAdProcessor#configAdListener}
 * 3: use the control ad interface as you need such as {@link SplashAdProcessor#release}
 *
 */
public interface SplashAdProcessor {

    /**
     * start loading the ad
     *
     * @return ad tag for 3rd ad platform
     */
    @NotNull String  loadAd();

    /**
     * to config splash ad listener, this interface should be called before {@link #loadAd}
     *
     * @param splashAdListener the listener receiving the ad call back
     */
    void configAdListener(@NotNull SplashAdListener splashAdListener);

    /**
     * the last call of the ad, used to release the resources
     */
    void release();
}
