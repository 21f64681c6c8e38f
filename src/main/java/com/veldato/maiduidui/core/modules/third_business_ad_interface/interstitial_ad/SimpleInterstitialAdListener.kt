/*
 * Implements InterstitialAdListener with nothing but empty methods, so callers can subclass it and
 * override only the callbacks they need.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad

/**
 * Every callback body is empty, so any event that is not overridden is ignored without error.
 */
open class SimpleInterstitialAdListener : InterstitialAdListener {

    override fun onInterstitialAdLoaded(adInfo: AdInfo?) {}

    override fun onInterstitialAdLoadFail(adInfo: AdInfo?, adError: AdError?) {}

    override fun onInterstitialAdShow(adInfo: AdInfo?) {}

    override fun onInterstitialAdClose(adInfo: AdInfo?) {}

    override fun onInterstitialAdClicked(adInfo: AdInfo?) {}

    override fun onInterstitialAdVideoStart(adInfo: AdInfo?) {}

    override fun onInterstitialAdVideoEnd(adInfo: AdInfo?) {}

    override fun onInterstitialAdVideoError(adError: AdError?) {}

}
