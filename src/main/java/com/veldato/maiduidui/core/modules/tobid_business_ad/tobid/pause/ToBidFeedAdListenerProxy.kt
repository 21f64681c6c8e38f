/*
 * Handles the SDK's native-ad load callbacks for a pause ad and reports each outcome to
 * PauseAdListener, keeping load state on the shared AdProcessor. onFeedAdLoad takes the first ad
 * data from adProcessor.lastLoadedAd. It fails with -113 when there is none and -114 when the ad
 * is not ready. Otherwise it either succeeds directly for pattern type 4 or waits for the
 * AdMaterialHandler check, which can fail with -116. onError records the SDK error. onLoadSuccess
 * caches the ad under adPid, preloads its images, notifies the listener and logs the ad.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause

import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.cache.InfoFlowCachePool
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseCacheInfoFlowAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdListener
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ad_material.AdMaterialHandler
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidCacheInfoFlowAd
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.natives.WMNativeAd
import com.velrilio.sdk.natives.WMNativeAdData

/**
 * proxy is mutable and every call uses ?., so results are dropped silently while it is null.
 */
class ToBidFeedAdListenerProxy (
    private val adProcessor: AdProcessor,
     var proxy: PauseAdListener?
    )
    :
    WMNativeAd.NativeAdLoadListener {
    companion object {
        @JvmField
        val TAG = "ToBidPauseAdPlatform"
    }

    override fun onFeedAdLoad(adEntityId: String?) {
        var nativeAdBean: WMNativeAdData? =
            adProcessor.lastLoadedAd?.getNativeADDataList()?.firstOrNull()
        // Loading is marked finished before any check, so every outcome of this callback leaves
        // isLoading false.
        adProcessor.isLoading = false
        if (nativeAdBean == null) {
            val thirdAdInfo = ThirdAdInfo(
                0,
                ToBidAdUtil.buildNullAdFirmInfo(adProcessor.adPid), adProcessor.tempRequestLogId
            )
            adProcessor.isLoadError = true
            proxy?.onPauseAdLoadFail(
                "-1_nativeAdBean is null",
                "-113",
                thirdAdInfo)
            return
        }
        val adNetworkId = nativeAdBean.networkId
        var adNetworkPlacementId: String? = ""
        // 取缓存中与当前广告渠道相同的广告位id
        adProcessor.lastLoadedAd?.checkValidAdCaches()?.forEach {
            if (it.networkId == adNetworkId) {
                adNetworkPlacementId = it.networkPlacementId ?: ""
            }
        }
        // Overwritten with the network of the ad just loaded.
        adProcessor.lastTobidNetworkId = adNetworkId
        adProcessor.lastTobidNetworkPlacementId = adNetworkPlacementId?:""

        // The network ids have already been recorded here, so even a not-ready ad updates
        // lastTobidNetworkId.
        if (!nativeAdBean.isReady) {
            val thirdAdInfo = ThirdAdInfo(
                0,
                ToBidAdUtil.buildNullAdFirmInfo(adProcessor.adPid), adProcessor.tempRequestLogId
            )
            adProcessor.isLoadError = true
            proxy?.onPauseAdLoadFail(
                "nativeAd is not valid",
                "-114",
                thirdAdInfo)
            return
        }
        // Only this path builds firm info carrying the network and placement; the failure paths
        // use buildNullAdFirmInfo.
        val thirdAdInfo = ThirdAdInfo(
            0,
            ToBidAdUtil.buildAdFirmInfo(adProcessor.adPid, adNetworkId, adNetworkPlacementId?:""),
            adProcessor.tempRequestLogId
        )
        // 视频广告不需要进行素材的审核
        if (nativeAdBean.adPatternType == 4) {
            onLoadSuccess(nativeAdBean, thirdAdInfo, adNetworkId, adNetworkPlacementId?:"")
        } else {
            // The first lambda continues to onLoadSuccess. The second marks a load error and
            // reports -116 with the handler's message. isLoading was already cleared above.
            AdMaterialHandler.handleCheckAdMaterial(
                adProcessor.activityRef?.get(), nativeAdBean,
                thirdAdInfo.adFirmInfo?.mddAdFirmId ?: "", adEntityId ?: "",
                adProcessor.tobidLastLoadAdTime,
                thirdAdInfo.requestLogId,
                {
                    onLoadSuccess(nativeAdBean, thirdAdInfo, adNetworkId, adNetworkPlacementId?:"")
                },
                { errorMessage: String ->
                    adProcessor.isLoadError = true
                    proxy?.onPauseAdLoadFail(
                        "素材审核失败：$errorMessage",
                        "-116",
                        thirdAdInfo
                    )
                })
        }

    }

    /**
     * errorMsg keeps the same text that is reported. When error is null, the code is reported as
     * the string "null".
     */
    override fun onError(error: WindMillError?, placementId: String?) {
        adProcessor.isLoading = false
        adProcessor.isLoadError = true
        adProcessor.errorMsg = error?.toString() ?: " error is null"
        proxy?.onPauseAdLoadFail(
            error?.toString() ?: " error is null",
            error?.errorCode.toString(),
            ThirdAdInfo(0,
                AdFirmInfo.empty,adProcessor.tempRequestLogId))
    }


    /**
     * The ad is pooled under adPid before the listener is told, so it is already in
     * InfoFlowCachePool when onPauseAdLoaded runs.
     */
    private fun onLoadSuccess(
        nativeAdBean: WMNativeAdData,
        thirdAdInfo: ThirdAdInfo,
        adNetworkId: Int, adNetworkPlacementId: String
    ) {
        val infoFlowAd: BaseCacheInfoFlowAd = ToBidCacheInfoFlowAd(
            adProcessor.lastLoadedAd, nativeAdBean,
            adNetworkId, adNetworkPlacementId,
            adProcessor.requestAdWidth, adProcessor.requestAdHeight
        )
        infoFlowAd.thirdAdInfo = thirdAdInfo
        // 将当前广告缓存起来
        InfoFlowCachePool.putNativeAdToFlowCachePoolMap(
            adProcessor.adPid,
            infoFlowAd
        )
        adProcessor.preloadAdImage(
            nativeAdBean
        )
        // isLoadError is cleared only on this path; every failure path sets it to true.
        adProcessor.isLoadError = false
        proxy?.onPauseAdLoaded(thirdAdInfo)
        // The log flag is 1 for pattern type 4 and 0 otherwise, and the first image URL, or "", is
        // sent with it.
        ThirdAdModuleConfig.logEventListener?.eventAdImage(
            thirdAdInfo.requestLogId,
            adProcessor.adPid,
            thirdAdInfo,
            nativeAdBean.title ?: "",
            nativeAdBean.desc ?: "",
            if (nativeAdBean.adPatternType == 4)1 else 0,
            nativeAdBean.imageList?.map { it.imageUrl }?.firstOrNull() ?: ""
        )
    }

}
