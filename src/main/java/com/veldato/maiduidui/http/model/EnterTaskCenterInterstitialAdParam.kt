/*
 * Holds nullable interstitial ad settings on top of the AdParam base.
 */
package com.veldato.maiduidui.http.model

data class EnterTaskCenterInterstitialAdParam(
    val adId: String?,
    val maxDisplayQuantity: Int?,
    val displayInterval: Long?,
    var globalFrequencyControl: Int?
) : AdParam()
