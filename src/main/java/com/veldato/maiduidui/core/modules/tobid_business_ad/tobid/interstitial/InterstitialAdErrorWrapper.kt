/*
 * Error value tied to a request id; platform fields default to "-1", and code "3" with desc
 * "timeout" gives fullMessage "coder_3_error_timeout".
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdError

class InterstitialAdErrorWrapper(
    override val requestLogId: String,
    override val code: String,
    override val desc: String,
    override val platformCode: String = "-1",
    override val platformMSG: String = "-1",
    override val fullMessage: String = "coder_" + code + "_error_" + desc
) : AdError
