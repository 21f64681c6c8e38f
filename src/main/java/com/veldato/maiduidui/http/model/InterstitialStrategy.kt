/*
 * Holds an interstitial daily show cap and the interval between shows.
 */
package com.veldato.maiduidui.http.model

data class InterstitialStrategy(
    val maxShowNumByDay: Int,
    val showIntervalTime: Long
)
