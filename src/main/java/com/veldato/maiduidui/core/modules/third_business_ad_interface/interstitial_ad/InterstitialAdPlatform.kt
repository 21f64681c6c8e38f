/*
 * Factory contract for an interstitial ad platform: init receives the app context and options, and
 * buildProcessor returns an InterstitialAdProcessor for a placement.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad

import android.app.Activity
import android.content.Context

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig

interface InterstitialAdPlatform {

    fun init(context: Context, option: AdOption)

    /**
     * Device identifiers and the installed package list are nullable, while the personalization
     * flag and config must always be given.
     */
    fun buildProcessor(
        activity: Activity, placementId: String,
        oaid: String?, androidId: String?, installedPackages: List<String>?,
        isOpenPersonalizedAd: Boolean, config: ProcessorExtConfig
    ): InterstitialAdProcessor

}
