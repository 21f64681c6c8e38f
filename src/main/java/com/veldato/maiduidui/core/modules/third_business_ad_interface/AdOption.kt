/*
 * Bundles the device identifiers, installed-package list, ad switches and custom user info for
 * third-party ad setup into one immutable value.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface

data class AdOption @JvmOverloads constructor(
    /**
     *媒体通过开发者合作方得到的OpenId
     */
    val oaid: String?,
    /**
     *媒体通过开发者合作方得到的androidId
     */
    val androidId: String?,
    /**
     * 获取穿山甲将广告点击链接重定向成微信小程序链接等功能时需要的应用安装列表
     */
    val installedPackages: List<String>?,
    /**
     *是否打开个性化广告
     */
    val isOpenPersonAd: Boolean,
    /**apk渠道号 */
    val appChannel: String = "",
    /**是否开启摇一摇广告 */
    val enableShakeAd: Boolean = true,
    /**开发者自定义用户信息的Map，会依托SDK上传至后台
     * */
    val customUserInfoMap: Map<String, String>?,
    /*第三方广告使用的设备方标*/
    val thirdAdDeviceNum: String
)
