/*
 * Acts as the SplashAd entry point. loadConfig stores the AdOption and initializes the Ubix SDK
 * with the app id, device ids and an InitExtConfig built from that option. createProcessor builds
 * a new SplashAdProcessor for each request. loadConfig must run first, because createProcessor
 * reads the stored AdOption to decide whether the privacy data needs refreshing.
 */
package ad.splash2

import ad.model.InitExtConfig
import ad.model.ProcessorExtConfig
import ad.sdk.AdOption
import ad.ubix.UbixAdUtil
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ad.api.AdProcessor
import ad.api.SplashAd

class SplashAdProvider : SplashAd {

    /**
     * Stays null until loadConfig runs; while it is null, createProcessor skips the privacy
     * update.
     */
    var adOption: AdOption? = null
    override fun loadConfig(context: Context, adOption: AdOption) {
        this.adOption = adOption
        val adAppId = UbixAdUtil.getAppId()
        UbixAdUtil.initSdk(
            context,
            adAppId,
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

    override fun createProcessor(
        activity: Activity,
        container: ViewGroup,
        processorExtConfig: ProcessorExtConfig,
        placementId: String,
        oaid: String,
        isOpenPersonAd: Boolean,
        fetchDelay: Int
    ): AdProcessor {

        //oaid与AdOption中的不一致时更新隐私信息
        adOption?.readOaid()?.let { adOaid ->
            if(adOaid.isNotEmpty()){
                // The refresh runs only when the stored oaid is non-empty and differs from the
                // passed one. For example, a stored oaid of a and a passed oaid of b sends b,
                // together with the stored androidId.
                if(adOaid != oaid){
                    val androidId = adOption?.readAndroidId()
                    // A null androidId, channel or openPersonAd becomes an empty string or false.
                    // The package list, unique id and user map are passed on as they are, possibly
                    // null.
                    UbixAdUtil.updatePrivacy(oaid,androidId?:"",InitExtConfig(
                        adOption?.readAppChannel() ?: "",
                        adOption?.readInstalledPackages(),
                        adOption?.readOpenPersonAd() ?: false,
                        adOption?.readUniqueId(),
                        adOption?.readCustomUserInfoMap()
                    ))
                }
            }
        }

        // Each call returns a fresh processor, and nothing here keeps earlier ones.
        return SplashAdProcessor(
            activity,
            processorExtConfig,
            container,
            placementId,
            fetchDelay
        )
    }


}
