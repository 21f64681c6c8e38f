/*
 * Read-only string fields that describe an ad failure, including a platform code, platform message
 * and request log id.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad

interface AdError {

    val code: String

    val desc: String

    val platformCode: String

    val platformMSG: String

    val fullMessage: String

    val requestLogId: String

}
