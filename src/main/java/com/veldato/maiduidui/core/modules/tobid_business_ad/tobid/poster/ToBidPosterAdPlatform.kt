/*
 * Adapts the ToBid SDK to the PosterAdPlatform interface. buildPosterAd hands out a
 * ToBidPosterAdProcessor tied to the activity. initPlatform collects the app id, device
 * identifiers and extra options from AdOption and passes them to ToBidAdUtil.initSDK.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.app.Activity
import android.content.Context
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.InitExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.PosterAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.PosterAdProcessorInterface
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import java.lang.ref.WeakReference

class ToBidPosterAdPlatform : PosterAdPlatform {
    override fun buildPosterAd(activity: Activity): PosterAdProcessorInterface {
        // The processor gets only a weak reference, so it does not keep the activity alive and may
        // find it gone.
        return ToBidPosterAdProcessor(WeakReference(activity))
    }

    override fun initPlatform(context: Context, adOption: AdOption) {
        val appId = ToBidAdUtil.getToBidAppId()
        // Null oaid and androidId are turned into empty strings before they reach the SDK.
        val oaid = adOption.oaid?:""
        val androidId = adOption.androidId?:""
        // The remaining AdOption fields are copied into InitExtConfig one by one, under the same
        // names.
        ToBidAdUtil.initSDK(
            context,appId,oaid,androidId, InitExtConfig(
                appChannel = adOption.appChannel, installedPackages = adOption.installedPackages,
                isOpenPersonAd = adOption.isOpenPersonAd, thirdAdDeviceNum = adOption.thirdAdDeviceNum,
                enableShakeAd = adOption.enableShakeAd, customUserInfoMap = adOption.customUserInfoMap
            )
        )
    }
}
