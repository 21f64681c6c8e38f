/*
 * Holds one ad's settings as a data class. Most constructor values are nullable, but
 * isOpenPersonAd, adOption and loadAdCount must always be given.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption

/**
 * The two skip fields are declared in the body, not the constructor, so equals, hashCode, copy and
 * toString leave them out.
 */
data class MddCustomConfigBean(
    val adSource: Int?,
    val mddAdUuid: Int?,
    val mddAdId: String?,
    val adPid: String?,
    val totalDuration: Int?,
    val cacheTime: Int?,
    val showAdInterval: Int?,
    val mddClickType: Int?,
    val timeOut: Int?,
    val isOpenPersonAd: Boolean,
    val adOption: AdOption,
    val loadAdCount: Int,
    val requestTimeOut: Int?
) {
    // 前贴片广告跳过
    var frontPatchSkip: Int? = 0

    // 前贴片广告跳过时间
    var frontPatchSkipTime: Int? = 0
}
