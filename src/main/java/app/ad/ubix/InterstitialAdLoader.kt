/*
 * Sets up the Ubix ad SDK for interstitial ads and hands out processors that show them. loadAd
 * must run first: it keeps the AdOption and passes its device and config values to
 * UbixAdUtil.initSdk, with a null oaid or Android id sent as an empty string. createAdProcessor
 * later compares the oaid it is given against the one kept from loadAd, pushes a privacy update
 * when they differ, then returns a new AdProcessor for the activity and placement.
 */
package app.ad.ubix

import android.app.Activity
import android.content.Context
import ad.model.InitExtConfig
import ad.model.ProcessorExtConfig
import ad.sdk.AdOption
import ad.ubix.UbixAdUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.core.modules.ubix_business_ad.ubix.interstitial.AdProcessor

class InterstitialAdLoader : InterstitialAdPlatform {

    /**
     * Set by loadAd and null until then; while null, oldOaid is null and createAdProcessor skips
     * the privacy update.
     */
    var adOption: AdOption? = null

    override fun loadAd(context: Context, adOption: AdOption) {
        this.adOption = adOption
        val appId = UbixAdUtil.getAppId()
        UbixAdUtil.initSdk(
            context, appId,
            adOption.readOaid() ?: "",
            adOption.readAndroidId() ?: "",
            InitExtConfig(
                adOption.readAppChannel(),
                adOption.readInstalledPackages(),
                adOption.readOpenPersonAd(),
                adOption.readUniqueId(),
                adOption.readCustomUserInfoMap()
            )
        )
    }

    override fun createAdProcessor(
        activity: Activity,
        placementId: String,
        oaid: String?,
        androidId: String?,
        installedPackages: List<String>?,
        isOpenPersonalizedAd: Boolean,
        config: ProcessorExtConfig
    ): InterstitialAdProcessor {
        // Example: loadAd saw oaid "a" and this call passes null. "a" is non-empty and differs, so
        // updatePrivacy gets oaid "", while every other field still comes from the stored
        // AdOption.
        val oldOaid = adOption?.readOaid()
        if (oldOaid?.isNotEmpty() == true
            && oldOaid != oaid
        ) {// 初始化时的 oaid 非空且与当前 oaid 不同时，更新隐私信息
            UbixAdUtil.updatePrivacy(
                oaid = oaid ?: "",
                androidId = adOption?.readAndroidId() ?: "",
                InitExtConfig(
                    adOption?.readAppChannel() ?: "",
                    adOption?.readInstalledPackages(),
                    adOption?.readOpenPersonAd() ?: false,
                    adOption?.readUniqueId(),
                    adOption?.readCustomUserInfoMap()
                )
            )
        }
        return AdProcessor(activity, placementId, config)
    }

}
