/*
 * Holds one ad slot's settings as a data class with mostly nullable values; the two retry counters
 * live in the class body, so Kotlin leaves them out of equals, hashCode, copy and toString.
 */
package app.customad

import ad.sdk.AdOption

/**
 * mdd自定义广告配置类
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

    //加载广告多少条
    val loadAdCount: Int,
    val requestTimeOut: Int?
) {
    var retryCount: Int? = 0  //重复加载次数
    var failCount: Int? = 0  //重复失败加载次数
}
