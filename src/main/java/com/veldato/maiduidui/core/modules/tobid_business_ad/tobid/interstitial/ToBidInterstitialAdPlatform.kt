/*
 * Sets up the ToBid interstitial SDK from an AdOption and then builds one AdProcessor per
 * placement. init stores the option and passes its fields to ToBidAdUtil.initSDK. buildProcessor
 * compares that stored option's oaid with the one it is given. If buildProcessor is called before
 * init, it skips the privacy check and only builds the processor.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial

import android.app.Activity
import android.content.Context

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.InitExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdProcessor
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil

class ToBidInterstitialAdPlatform : InterstitialAdPlatform {

    /**
     * Stays null until init runs.
     */
    var mAdOption: AdOption? = null

    override fun init(context: Context, adOption: AdOption) {
        this.mAdOption = adOption
        // A null oaid or androidId is passed as an empty string.
        ToBidAdUtil.initSDK(
            context = context,
            appId = ToBidAdUtil.getToBidAppId(),
            oaid = adOption.oaid ?: "",
            androidId = adOption.androidId ?: "",
            extConfig = InitExtConfig(
                adOption.appChannel,
                adOption.installedPackages,
                adOption.isOpenPersonAd,
                adOption.thirdAdDeviceNum,
                adOption.enableShakeAd,
                adOption.customUserInfoMap
            )
        )
    }

    override fun buildProcessor(
        activity: Activity,
        placementId: String,
        oaid: String?,
        androidId: String?,
        installedPackages: List<String>?,
        isOpenPersonalizedAd: Boolean,
        config: ProcessorExtConfig
    ): InterstitialAdProcessor {
        // Refresh the privacy config when the stored oaid differs from the given one
        mAdOption?.let {
            // The update runs only when a non-empty oaid was stored and the given one differs. A
            // stored "a" with a given "b" or null triggers it, while an empty or null stored oaid
            // never does. mAdOption stays unchanged, so later calls with the same new oaid repeat
            // the update.
            if (it.oaid?.isNotEmpty() == true && it.oaid != oaid) {
                // The new oaid is sent, or an empty string if it is null; the other fields come
                // from the stored option with empty or false defaults.
                ToBidAdUtil.updatePrivacyConfig(
                    oaid ?: "", mAdOption?.androidId ?: "",
                    initExtConfig = InitExtConfig(
                        appChannel = mAdOption?.appChannel ?: "",
                        installedPackages = mAdOption?.installedPackages,
                        isOpenPersonAd = mAdOption?.isOpenPersonAd ?: false,
                        thirdAdDeviceNum = mAdOption?.thirdAdDeviceNum,
                        enableShakeAd = mAdOption?.enableShakeAd ?: false,
                        customUserInfoMap = mAdOption?.customUserInfoMap
                    )
                )
            }
        }

        // Returns a new processor on every call, whether or not the privacy update ran.
        return AdProcessor(activity, placementId, config)
    }
}
