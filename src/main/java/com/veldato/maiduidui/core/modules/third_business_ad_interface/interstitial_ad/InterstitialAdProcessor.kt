/*
 * Handle for one placement that can load, check readiness, show in an activity, release, and
 * report events through a configured listener.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad

import android.app.Activity

interface InterstitialAdProcessor {

    fun loadAd(): String

    fun showAd(activity: Activity)

    fun isAdReady(): Boolean

    val placementId: String

    fun releaseAd()

    fun configAdListener(listener: InterstitialAdListener)

}
