/*
 * Holds the settings for starting third-party ad support: channel, installed packages,
 * personalized-ad and shake-ad switches, vendor device number and user info.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.entity

/**
 * Only thirdAdDeviceNum has a default, so callers can skip it only by naming the later arguments.
 */
data class InitExtConfig(
       /**
        * 渠道名
        */
       val appChannel: String,
       /**
        * 设备已安装应用包名列表
        */
       val installedPackages: List<String>?,
       /**
        * 是否开启个性化广告
        */
       val isOpenPersonAd: Boolean,
       /**
        * 第三方厂商生成的设备号
        */
       val thirdAdDeviceNum: String? = ""

       /**
        * 是否启用摇一摇广告
        */
       , val enableShakeAd: Boolean
       /**
        * 置入广告策略所需的用户信息
        */
       , val customUserInfoMap: Map<String, String>?
)
