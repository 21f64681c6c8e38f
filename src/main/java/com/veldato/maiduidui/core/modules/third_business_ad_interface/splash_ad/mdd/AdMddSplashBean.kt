/*
 * Immutable data holder grouping a splash item's display and interaction values, such as image,
 * button text, time and gesture settings.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd

/**
 * Every property is nullable, so readers must handle missing values.
 */
data class AdMddSplashBean (
    val uuid: String?,
    val respRegionType: Int?,
    val ctaButtonText: String?,
    val time: Int?,
    val isSkip: Int?,
    val image: String?,
    val tactics: String?,
    val gesturesStrategy: Int?,
    val slideDistance: Int?,
    val shakeLevel: Int?,
)
