/*
 * Receives the SDK's native-ad load callbacks for a pause-ad slot, updates the shared
 * AdProcessor's load state, and reports each outcome to the optional PauseAdListener. When an ad
 * loads, only the first ad returned is used. It is checked for null and readiness, and its
 * placement id is resolved from the processor's last loaded ad. It then passes to success either
 * directly or through a material check. Success caches the ad, preloads its image, notifies the
 * listener and logs an image event. Every callback clears isLoading, and each failure path sets
 * isLoadError.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause

import android.app.Activity
import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdListener
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ad_material.AdMaterialHandler
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidCacheInfoFlowAd
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.natives.WMNativeAdData
import com.velrilio.sdk.natives.WMNativeAdLoadListener

/**
 * tobid信息流处理器
 */
class TobidNativeAdLoadListenerProxy(private val adProcessor: AdProcessor, var proxy: PauseAdListener?) : WMNativeAdLoadListener {
    companion object {
        const val TAG = "ToBidFeedAdListenerProxy"
    }

    /**
     * No ad exists here, so the firm info is AdFirmInfo.empty. When error is null, the message
     * falls back to fixed text, and the code string becomes "null" through Kotlin's nullable
     * toString.
     */
    override fun onError(error: WindMillError?, p1: String?) {
        adProcessor.isLoading = false
        adProcessor.isLoadError = true
        val errorMsg = error?.toString() ?: " error is null"
        adProcessor.errorMsg = errorMsg
        proxy?.onPauseAdLoadFail(errorMsg, error?.errorCode.toString(), ThirdAdInfo(0L, AdFirmInfo.empty, adProcessor.tempRequestLogId))

    }

    override fun onFeedAdLoad(p0: MutableList<WMNativeAdData>?, p1: String?) {

        // getOrNull yields null for both a null list and an empty list, so both take the -113
        // failure path below.
        val nativeAdData = p0?.getOrNull(0)

        adProcessor.isLoading = false

        if (nativeAdData == null) {
            val thirdAdInfo = ThirdAdInfo(0L, ToBidAdUtil.buildNullAdFirmInfo(adProcessor.adPid), adProcessor.tempRequestLogId)
            adProcessor.isLoadError = true
            proxy?.onPauseAdLoadFail("-1_nativeAdBean is null", "-113", thirdAdInfo)
            return
        }

        // The placement id is matched against the network id of the ad loaded here. If several
        // cache entries match, the last one wins. If none match, the id stays empty.
        val networkId: Int = nativeAdData.networkId
        var networkPlacementId: String = ""
        adProcessor.lastLoadedAd?.checkValidAdCaches()?.forEach { adInfo ->
            if (adInfo.networkId == networkId) {
                networkPlacementId = adInfo.networkPlacementId.orEmpty()
            }
        }
        // These are recorded before the readiness check, so a loaded but not-ready ad still leaves
        // its network ids on the processor.
        adProcessor.lastTobidNetworkId = networkId
        adProcessor.lastTobidNetworkPlacementId = networkPlacementId

        // A not-ready ad fails with -114 and gets null-style firm info, even though its network
        // ids were already resolved.
        if (!nativeAdData.isReady) {
            val thirdAdInfo = ThirdAdInfo(0L, ToBidAdUtil.buildNullAdFirmInfo(adProcessor.adPid), adProcessor.tempRequestLogId)
            adProcessor.isLoadError = true
            proxy?.onPauseAdLoadFail("nativeAd is not valid", "-114", thirdAdInfo)
            return
        }

        // This one ThirdAdInfo is shared by the success path and by both failure paths of the
        // material check.
        val thirdAdInfo = ThirdAdInfo(0L, ToBidAdUtil.buildAdFirmInfo(adProcessor.adPid, networkId, networkPlacementId), adProcessor.tempRequestLogId)

        // 类型为 4 的广告不做素材审核，直接视为加载成功
        if(nativeAdData.adPatternType == 4) {
            onLoadSuccess(nativeAdData, thirdAdInfo, networkId, networkPlacementId)
            return
        }

        // 素材审核，通过后视为加载成功
        AdMaterialHandler.handleCheckAdMaterial(adProcessor.activityRef?.get() as Activity?, nativeAdData, thirdAdInfo.adFirmInfo?.mddAdFirmId.orEmpty(), p1.orEmpty(), adProcessor.tobidLastLoadAdTime, thirdAdInfo.requestLogId,
            { onLoadSuccess(nativeAdData, thirdAdInfo, networkId, networkPlacementId) }, { msg -> adProcessor.isLoadError = true; proxy?.onPauseAdLoadFail("素材审核失败：$msg", "-116", thirdAdInfo) })
    }

    /**
     * Reached either directly for pattern type 4 or from the material check's success callback.
     * Only this path resets isLoadError to false. The ad is cached before the listener is told it
     * loaded.
     */
    private fun onLoadSuccess(nativeAdData: WMNativeAdData, thirdAdInfo: ThirdAdInfo, networkId: Int, networkPlacementId: String) {
        val flowAd = ToBidCacheInfoFlowAd(adProcessor.lastLoadedAd, nativeAdData, networkId, networkPlacementId, adProcessor.requestAdWidth, adProcessor.requestAdHeight).also {
            it.thirdAdInfo = thirdAdInfo
        }
        adProcessor.putNativeAdToFlowCachePoolMap(flowAd)

        // 预加载图片
        adProcessor.preloadAdImage(nativeAdData)

        adProcessor.isLoadError = false
        proxy?.onPauseAdLoaded(thirdAdInfo)

         // The event flags pattern type 4 as 1 and any other type as 0. It also passes the first
         // image URL, or an empty string when there are no images.
         ThirdAdModuleConfig.logEventListener?.eventAdImage(
            thirdAdInfo.requestLogId,
            adProcessor.adPid,
            thirdAdInfo,
            nativeAdData.title.orEmpty(),
            nativeAdData.desc.orEmpty(),
            if (nativeAdData.adPatternType == 4) 1 else 0,
            nativeAdData.imageList?.map { it.imageUrl }?.firstOrNull().orEmpty(),
        )
    }
}
