/*
 * Platform contract: initPlatform takes context and options, and buildPosterAd returns a
 * PosterAdProcessorInterface for an activity.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad

import android.app.Activity
import android.content.Context

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption

interface PosterAdPlatform {

    fun initPlatform(context: Context, option: AdOption)

    fun buildPosterAd(activity: Activity): PosterAdProcessorInterface

}
