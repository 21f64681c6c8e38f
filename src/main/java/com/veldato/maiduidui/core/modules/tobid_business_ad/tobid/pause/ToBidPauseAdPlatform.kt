/*
 * Pause-ad platform for the ToBid SDK. initPlatform must run before ads load: it passes the app id
 * from ToBidAdUtil and the device and privacy options to ToBidAdUtil.initSDK. buildProcessor makes
 * one AdProcessor for each ad slot id.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause

import android.app.Activity
import android.content.Context
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.InitExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdPlatform
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import java.lang.ref.WeakReference

/**
 * 类介绍：ToBid（优友）的暂停广告平台
 */
class ToBidPauseAdPlatform : PauseAdPlatform {

    override fun buildProcessor(
        activity: Activity,
        adPid: String,
        isPad: Boolean,
        config: ProcessorExtConfig
    ): PauseAdAdProcessor {
        // The Activity is held weakly, so the processor does not keep a finished screen alive.
        return AdProcessor(WeakReference(activity), adPid, isPad, config)
    }

    override fun initPlatform(context: Context, adOption: AdOption) {
        val appId = ToBidAdUtil.getToBidAppId()
        // Missing oaid or androidId is passed as an empty string, not null.
        val oaid = adOption.oaid ?: ""
        val androidId = adOption.androidId ?: ""
        // Only these six AdOption fields reach the SDK init config.
        val initExtConfig = InitExtConfig(
            adOption.appChannel,
            adOption.installedPackages,
            adOption.isOpenPersonAd,
            adOption.thirdAdDeviceNum,
            adOption.enableShakeAd,
            adOption.customUserInfoMap
        )
        ToBidAdUtil.initSDK(context, appId, oaid, androidId, initExtConfig)
    }
}
