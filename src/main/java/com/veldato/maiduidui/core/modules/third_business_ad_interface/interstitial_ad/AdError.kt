package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad

/**
 * Failure detail for interstitial callbacks. All six getters return non-null Strings.
 */
interface AdError {

    fun getCode(): String

    fun getDesc(): String

    fun getPlatformCode(): String

    fun getPlatformMSG(): String

    fun getFullMessage(): String

    fun getRequestLogId(): String

}
