/*
 * Describes a loaded ad by its request log id and firm info, with an eCPM that can be set or
 * cleared.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo

interface AdInfo {

    val requestLogId: String

    val adFirmInfo: AdFirmInfo

    var eCPM: String?

}
