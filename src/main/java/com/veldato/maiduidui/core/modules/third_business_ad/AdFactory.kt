/*
 * Hands out ad platform objects by numeric platform type, with one build method for each ad
 * format: splash, interstitial, info flow, reward video, pause and poster. It also returns an
 * info-flow ad manager chosen by a separate source-type code. Each platform is created lazily on
 * the first request that needs it, and the same instance goes to every later caller, so all
 * callers share whatever state that platform keeps.
 */
package com.veldato.maiduidui.core.modules.third_business_ad

import android.app.Activity
import ads.AdManager2
import infoflow2.UbixAdHandleFactory

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdConstant
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.PosterAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.SplashAdPlatform
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.Utils
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidInfoFlowAdPlatform
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial.ToBidInterstitialAdPlatform
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause.ToBidPauseAdPlatform
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster.ToBidPosterAdPlatform
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.reward.ToBidRewardAdPlatform
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.splash.ToBidSplashAdPlatform

/**
 * Maps a platform type code to an ad platform. The build methods serve only code 7, and every
 * other code yields null, so callers must handle a missing platform.
 */
object AdFactory {

    /**
     * Kotlin lazy delegates initialize under a lock by default, so each ToBid platform is built at
     * most once, on the first build call that passes 7, even if several threads ask at the same
     * moment.
     */
    private val toBidSplashAdPlatform by lazy {
        ToBidSplashAdPlatform()
    }

    private val toBidInterstitialAdPlatform by lazy {
        ToBidInterstitialAdPlatform()
    }

    private val toBidInfoFlowAdPlatform by lazy {
        ToBidInfoFlowAdPlatform()
    }

    private val toBidRewardAdPlatform by lazy {
        ToBidRewardAdPlatform()
    }

    private val toBidPauseAdPlatform by lazy {
        ToBidPauseAdPlatform()
    }

    private val toBidPosterAdPlatform by lazy {
        ToBidPosterAdPlatform()
    }

    /**
     * This is the single Ubix handle returned by getInfoFlowAd, and its type is inferred. It must
     * therefore stay assignable to AdManager2 for that method to compile.
     */
    private val ubixInfoFlowAd by lazy {
        UbixAdHandleFactory()
    }


    /**
     * Example: buildSplashAdPlatform(7) returns the shared splash platform, while
     * buildSplashAdPlatform(4) returns null, even though 4 is the source code that getInfoFlowAd
     * accepts.
     */
    fun buildSplashAdPlatform(adPlatformType: Int): SplashAdPlatform? {
        return when(adPlatformType) {
            7 -> {
                toBidSplashAdPlatform
            }
            else -> {
                null
            }
        }
    }

    /**
     * The same code-7-only rule applies here, and every other value falls through to null.
     */
    fun buildInterstitialAdPlatform(adPlatformType: Int): InterstitialAdPlatform? {
        return when(adPlatformType) {
            7 -> {
                toBidInterstitialAdPlatform
            }
            else -> {
                null
            }
        }
    }

    /**
     * Info-flow ads have two lookups: this one by platform type for the ToBid platform, and
     * getInfoFlowAd by source type for the Ubix manager. Callers must pass the right kind of code
     * to each.
     */
    fun buildInfoFlowAdPlatform(adPlatformType: Int): InfoFlowAdPlatform? {
        return when(adPlatformType) {
            7 -> {
                toBidInfoFlowAdPlatform
            }
            else -> {
                null
            }
        }
    }

    fun buildRewardVideoPlatform(adPlatformType: Int): RewardVideoPlatform? {
        return when(adPlatformType) {
            7 -> {
                toBidRewardAdPlatform
            }
            else -> {
                null
            }
        }
    }

    fun buildPauseAdPlatform(adPlatformType: Int): PauseAdPlatform? {
        return when(adPlatformType) {
            7 -> {
                toBidPauseAdPlatform
            }
            else -> {
                null
            }
        }
    }

    fun buildPosterAdPlatform(adPlatformType: Int): PosterAdPlatform? {
        return when(adPlatformType) {
            7 -> {
                toBidPosterAdPlatform
            }
            else -> {
                null
            }
        }
    }

    /**
     * The info-flow ad manager for a source type: Ubix's for AD_PLATFORM_UBIX (4), null for any
     * other source.
     */
    fun getInfoFlowAd(sourceType: Int): AdManager2? {
        // The match is against the AdConstant value, so changing that constant changes which
        // source type receives the Ubix manager.
        return when(sourceType) {
            AdConstant.AD_PLATFORM_UBIX -> {
                ubixInfoFlowAd
            }
            else -> {
                null
            }
        }
    }

    /**
     * The activity goes straight to the ToBid Utils helper, and no platform type is checked first.
     */
    fun openGdtTestTool(activity: Activity) {
        Utils.openGdtTestTool(activity)
    }

}
