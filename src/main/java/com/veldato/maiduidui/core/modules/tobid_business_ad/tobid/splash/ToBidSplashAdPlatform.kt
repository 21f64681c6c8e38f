/*
 * Adds the splash build step of SplashAdPlatform to the ToBid platform base: each call makes a
 * ToBidSplashAdProcessor for the given activity, ext config, container and placement id.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.splash

import android.app.Activity
import android.view.ViewGroup
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.SplashAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.SplashAdProcessor
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdPlatform

/**
 * ToBid splash ads: each build gives a new processor that loads the placement into the container.
 */
class ToBidSplashAdPlatform : TobidAdPlatform(), SplashAdPlatform {

    override fun buildProcessor(
        mActivity: Activity,
        container: ViewGroup,
        extConfig: ProcessorExtConfig,
        codeId: String,
        requestLogId: String,
        mSkipMode: Boolean,
        mCountLength: Int
    ): SplashAdProcessor {
        // The processor takes extConfig before container, the reverse of the order they arrive in
        // here.
        return ToBidSplashAdProcessor(mActivity, extConfig, container, codeId)
    }
}
