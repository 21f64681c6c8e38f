package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatform;

import org.jetbrains.annotations.NotNull;

public interface SplashAdPlatform extends AdPlatform {
    /**
     * build a splash ad processor
     *
     * @param mActivity     top activity
     * @param container     splash ad parent view
     * @param extConfig     platform ext config
     * @param codeId        the ad id
     * @param requestLogId  ad request log id
     * @param mSkipMode     skip mode of the ad
     * @param mCountLength  the length of ad countdown
     *
     * @return a splash ad controller, nonNull
     */
    @NotNull
    SplashAdProcessor buildProcessor(@NotNull Activity mActivity, @NotNull ViewGroup container,
                                     @NotNull ProcessorExtConfig extConfig, @NotNull String codeId, @NotNull String requestLogId,
                                     boolean mSkipMode, int mCountLength);

}
