/*
 * Loads native feed ads through the velrilio native ad SDK, hands loaded ads to the AbsAdProcessor
 * base, and later binds them into host views while reporting load, impression, click, video and
 * close events to infoFlowAdObservers. A request starts in buildInfoFlowAdRequestData, which wraps
 * the caller's request in a ToBidInfoFlowAdRequestData carrying a size config and a load listener;
 * startRequestNativeAd reads both back to create and load a WMNativeAd, kept in wmNativeAd. The
 * load listener stores the winning network id and placement id in processor fields, rejects empty
 * and express results, and may run a material check before onLoadThirdSuccess. Most paths fill
 * thirdAdInfo.adFirmInfo lazily, only while it is still null.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.AbsAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseCacheInfoFlowAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomLayoutInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdRequestData
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdFilter
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ad_material.AdMaterialHandler
import com.velrilio.sdk.WMAdSourceStatusListener
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.natives.WMNativeAd
import com.velrilio.sdk.natives.WMNativeAdData
import com.velrilio.sdk.natives.WMNativeAdLoadListener
import com.velrilio.sdk.natives.WMNativeAdRequest

import app.util5.DisplayUtils

import java.lang.ref.WeakReference

/**
 * Registers itself as the SDK's ad source status listener for every WMNativeAd it creates, and
 * takes from config the list of request sources to filter out.
 */
class AdProcessor(reference: WeakReference<Activity?>?, adPid: String, mddPlacementID: String, enableCache: Boolean, config: ProcessorExtConfig) : AbsAdProcessor(reference, adPid, enableCache), WMAdSourceStatusListener {
    private var wmNativeAd: WMNativeAd? = null
    /**
     * Holds the network of the most recent load, or -1 before any load or when the result list is
     * empty; each ToBidCacheInfoFlowAd copies it at creation, so later loads do not change ads
     * already cached.
     */
    var tobidNetworkId = -1
    var tobidNetworkPlacementId = ""
    /**
     * Set to the wall-clock time right after loadAd is called and passed to the material check; -1
     * until the first load.
     */
    private var tobidLastLoadAdTime: Long = -1
    /**
     * Read only in startRequestNativeAd for the disabled request source list; a null config means
     * no source is filtered.
     */
    private var processorExtConfig: ProcessorExtConfig? = config
    private var mddPlacementID: String? = mddPlacementID

    override fun bindInfoFlowAdToView(requestId: String, pageId: String?, ifacli: InfoFlowAdCustomLayoutInterface?, ifacci: InfoFlowAdCustomConfigInterface?): BaseInfoFlowAdData? {
        // A missing, finishing or destroyed activity returns null before the base bind runs, so no
        // listener or view is attached for a dead screen.
        val activity = activity
        if (activity == null) {
            return null
        }
        if (activity.isFinishing || activity.isDestroyed) {
            return null
        }
        val data = super.bindInfoFlowAdToView(requestId, pageId, ifacli, ifacci)
        // Only ToBidInfoFlowAd data gets listeners and a rendered view; any other data from the
        // base is returned untouched.
        if (data is ToBidInfoFlowAd) {
            val ad = data
            val adRender = InfoFlowAdRender(activity, ad, ifacli, ifacci)
            ad.adBean.setInteractionListener(object : WMNativeAdData.NativeAdInteractionListener {
                override fun onADExposed(adInfo: AdInfo) {
                    // The isImpressed flag makes observers hear of an impression at most once per
                    // ad even if the SDK reports exposure again; the exposure's eCPM is written
                    // into thirdAdInfo before observers are told.
                    if (!(data as ToBidInfoFlowAd).isImpressed) {
                        (data as ToBidInfoFlowAd).isImpressed = true
                        val thirdAdInfo = (data as ToBidInfoFlowAd).thirdAdInfo
                        if (thirdAdInfo != null) {
                            thirdAdInfo.eCPM = adInfo.geteCPM()
                        }
                        for (infoFlowAdObserver in infoFlowAdObservers) {
                            infoFlowAdObserver.onInfoFlowAdImpressed(
                                    (data as ToBidInfoFlowAd).requestId, (data as ToBidInfoFlowAd).pageId, (data as ToBidInfoFlowAd).thirdAdInfo)
                        }
                    }
                }

                override fun onADClicked(adInfo: AdInfo) {
                    // onEvent maps the bound data to the record for this event; observers and the
                    // click handler are reached only when that record is a ToBidInfoFlowAd, and
                    // missing firm info is built from the click's AdInfo, not from stored network
                    // ids.
                    val newData = this@AdProcessor.onEvent(data, "onAdClicked")
                    if (newData is ToBidInfoFlowAd) {
                        val thirdAdInfo = newData.thirdAdInfo
                        if (thirdAdInfo != null && thirdAdInfo.adFirmInfo == null) {
                            thirdAdInfo.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, adInfo)
                        }
                        // When firm info is still null here, AdFirmInfo.empty is sent instead so
                        // handleAdClick always gets a non-null value.
                        ThirdAdModuleConfig.adListenerHandler?.handleAdClick(1, newData.thirdAdInfo?.adFirmInfo
                                ?: AdFirmInfo.empty)
                        for (infoFlowAdObserver in infoFlowAdObservers) {
                            infoFlowAdObserver.onClickInfoFlowAd(newData.requestId, newData.pageId, newData.thirdAdInfo)
                        }
                    }
                }

                override fun onADRenderSuccess(adInfo: AdInfo?, view: View?, width: Float, height: Float) {
                }

                override fun onADError(adInfo: AdInfo?, error: WindMillError?) {
                    for (infoFlowAdObserver in infoFlowAdObservers) {
                        // A null error reaches observers as an empty string.
                        infoFlowAdObserver.onInfoFlowAdShowFail((data as ToBidInfoFlowAd).requestId, (data as ToBidInfoFlowAd).pageId, error?.toString() ?: "")
                    }
                }
            })
            // Media callbacks are set only for video ads, so image ads never emit video start or
            // end events.
            if (ad.isVideo) {
                ad.adBean.setMediaListener(object : WMNativeAdData.NativeADMediaListenerExt {
                    override fun onVideoError(error: WindMillError?) {
                        var newData: BaseInfoFlowAdData? = null

                        // A video error is reported to observers through onInfoFlowAdVideoEnd, the
                        // same call as a normal completion.
                        newData = this@AdProcessor.onEvent(data, "onVideoError")
                        if (newData is ToBidInfoFlowAd) {
                            val thirdAdInfo = newData.thirdAdInfo
                            if (thirdAdInfo != null && thirdAdInfo.adFirmInfo == null) {
                                // Firm info here uses the network ids of the record returned by
                                // onEvent, while the start handler below uses those of the ad that
                                // was bound.
                                thirdAdInfo.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, newData.tobidNetworkId, newData.tobidNetworkPlacementId)
                            }
                            for (infoFlowAdObserver in infoFlowAdObservers) {
                                infoFlowAdObserver.onInfoFlowAdVideoEnd(newData.requestId, newData.pageId, newData.thirdAdInfo)
                            }
                        }
                    }

                    override fun onVideoCompleted() {
                        var newData: BaseInfoFlowAdData? = null

                        newData = this@AdProcessor.onEvent(data, "onVideoEnd")
                        if (newData is ToBidInfoFlowAd) {
                            val thirdAdInfo = newData.thirdAdInfo
                            if (thirdAdInfo != null && thirdAdInfo.adFirmInfo == null) {
                                thirdAdInfo.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, newData.tobidNetworkId, newData.tobidNetworkPlacementId)
                            }
                            for (infoFlowAdObserver in infoFlowAdObservers) {
                                infoFlowAdObserver.onInfoFlowAdVideoEnd(newData.requestId, newData.pageId, newData.thirdAdInfo)
                            }
                        }
                    }

                    override fun onVideoLoad() {
                    }

                    override fun onVideoStart() {
                        var newData: BaseInfoFlowAdData? = null

                        newData = this@AdProcessor.onEvent(data, "onVideoStart")
                        if (newData is ToBidInfoFlowAd) {
                            val thirdAdInfo = newData.thirdAdInfo
                            if (thirdAdInfo != null && thirdAdInfo.adFirmInfo == null) {
                                // Network info is taken from the originally bound ad
                                thirdAdInfo.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, (data as ToBidInfoFlowAd).tobidNetworkId, (data as ToBidInfoFlowAd).tobidNetworkPlacementId)
                            }
                            for (infoFlowAdObserver in infoFlowAdObservers) {
                                infoFlowAdObserver.onInfoFlowAdVideoStart(newData.requestId, newData.pageId, newData.thirdAdInfo)
                            }
                        }
                    }

                    override fun onVideoPause() {
                    }

                    override fun onVideoResume() {
                    }

                    override fun onVideoProgressUpdate(elapsedTime: Long, duration: Long) {
                    }
                })
            }

            // The built layout replaces every child of ad.adView when it is a ViewGroup; when it
            // is not, the layout is built but not attached.
            val view = adRender.buildAdLayoutView()
            val container = (ad.adView as? ViewGroup)
            container?.removeAllViews()
            container?.addView(view)
            val thirdAdInfo = ad.thirdAdInfo
            // Firm info is filled before receiveInfoFlowAd so observers get it on the first
            // delivery.
            if (thirdAdInfo != null && thirdAdInfo.adFirmInfo == null) {
                thirdAdInfo.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, ad.tobidNetworkId, ad.tobidNetworkPlacementId)
            }
            for (infoFlowAdObserver in infoFlowAdObservers) {
                // A null video duration is sent as 0.
                infoFlowAdObserver.receiveInfoFlowAd(ad.requestId, ad.pageId, ad.isVideo, ad.videoDuration ?: 0L, ad.thirdAdInfo)
            }
        }
        return data
    }

    /**
     * Fills missing firm info on lookup, so callers reading by request id see it even if no event
     * has filled it yet.
     */
    override fun getThirdAdInfoByRequestId(requestId: String): BaseInfoFlowAdData? {
        val data = super.getThirdAdInfoByRequestId(requestId)
        if (data is ToBidInfoFlowAd) {
            val thirdAdInfo = data.thirdAdInfo
            if (thirdAdInfo != null && thirdAdInfo.adFirmInfo == null) {
                thirdAdInfo.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, data.tobidNetworkId, data.tobidNetworkPlacementId)
            }
        }
        return data
    }

    /**
     * Synchronized so loads on the same processor run one at a time.
     */
    @Synchronized
    override fun loadInfoFlowAd(requestParameter: InfoFlowAdRequestData) {
        super.loadInfoFlowAd(requestParameter)
    }

    override fun onFlowAdPause(requestId: String): BaseInfoFlowAdData? {
        val data = super.onFlowAdPause(requestId)
        if (data != null) {
            val isAd = data is ToBidInfoFlowAd
        }
        return data
    }

    override fun onFlowAdResume(requestId: String): BaseInfoFlowAdData? {
        val data = super.onFlowAdResume(requestId)
        if (data != null) {
            if (data is ToBidInfoFlowAd) {
                // Resume calls resumeVideo on the SDK ad for ToBid ads; other data only goes
                // through the base resume.
                data.adBean.resumeVideo()
            }
        }
        return data
    }

    fun onLoadThirdSuccess(adConfig: ToBidAdConfig, adRequestData: ToBidInfoFlowAdRequestData, feedAd: WMNativeAdData) {
        // The cached ad takes the current wmNativeAd and network fields, so it must be built
        // before the next load overwrites them.
        val adData: BaseCacheInfoFlowAd = ToBidCacheInfoFlowAd(wmNativeAd, feedAd, tobidNetworkId, tobidNetworkPlacementId)
        val thirdAdInfo = ThirdAdInfo(0, ToBidAdUtil.buildAdFirmInfo(adPid, tobidNetworkId, tobidNetworkPlacementId), adRequestData.requestLogId)
        // The base call returns the ThirdAdInfo that observers and the image log receive, not
        // necessarily the one built above.
        val info: ThirdAdInfo = onLoadThirdSuccess(adData, thirdAdInfo)
        for (infoFlowAdObserver in infoFlowAdObservers) {
            infoFlowAdObserver.onLoadInfoFlowAdSuccess(adRequestData.requestId, adRequestData.pageId, false, info)
        }
        // The pattern flag is 1 only for adPatternType 4, otherwise 0; the image URL is the first
        // entry of imageList, or an empty string when the list is null or empty.
        ThirdAdModuleConfig.logEventListener?.eventAdImage(info.requestLogId, adConfig.placementId, info, feedAd.title ?: "", feedAd.desc ?: "", if (feedAd.adPatternType == 4) 1 else 0, feedAd.imageList?.map { image -> image.imageUrl }?.firstOrNull() ?: "")
        // Success, empty, express and material-failure paths all reset with false; only the SDK
        // error path passes true.
        resetCurrentRequestParam(false)
    }

    override fun buildInfoFlowAdRequestData(requestParameter: InfoFlowAdRequestData): InfoFlowAdRequestData? {
        // Without an activity no request data is built, since px to dp conversion needs it.
        val activity = activity
        if (activity == null) {
            return null
        }
        val infoFlowAdRequestData = ToBidInfoFlowAdRequestData()
        infoFlowAdRequestData.requestId = requestParameter.requestId
        infoFlowAdRequestData.pageId = requestParameter.pageId
        infoFlowAdRequestData.width = requestParameter.width
        infoFlowAdRequestData.height = requestParameter.height
        infoFlowAdRequestData.requestLogId = AdUtil.getRequestLogId()
        // Pixel sizes from the caller are turned into dp and passed as the width and height
        // options of the ad config.
        val w = DisplayUtils.pxToDp(activity, infoFlowAdRequestData.width)
        val h = DisplayUtils.pxToDp(activity, infoFlowAdRequestData.height)
        val map = mapOf("ad_key_width" to w, "ad_key_height" to h)
        val adConfig = ToBidAdConfig(adPid, ToBidAdUtil.getUserId(), 1, map)

        infoFlowAdRequestData.configInfo(adConfig, object : WMNativeAdLoadListener {
            override fun onError(error: WindMillError?, msg: String?) {
                // Error code and message go into the failure text, and the code alone is the
                // second argument; a null error shows as "null" in both.
                val info = onLoadThirdFail()
                info.adFirmInfo = ToBidAdUtil.buildNullAdFirmInfo(adPid)
                for (infoFlowAdObserver in infoFlowAdObservers) {
                    infoFlowAdObserver.onLoadInfoFlowAdFail(
                            infoFlowAdRequestData.requestId,
                            infoFlowAdRequestData.pageId,
                            "信息流广告获取失败_${error?.errorCode}_${error?.message}"
                            , "${error?.errorCode}", info)
                }
                resetCurrentRequestParam(true)
            }

            override fun onFeedAdLoad(nativeAdBean: MutableList<WMNativeAdData>?, msg: String?) {
                val feedAd = nativeAdBean?.firstOrNull()
                // The first ad decides the network; the placement id is cleared and then looked up
                // among the SDK's valid caches, where the last cache with the same network id wins
                // and no match leaves it empty.
                tobidNetworkId = feedAd?.networkId ?: -1
                tobidNetworkPlacementId = ""

                wmNativeAd?.let {
                    val wmAdValidCache = it.checkValidAdCaches()
                    wmAdValidCache?.forEach {
                        if (it.networkId == tobidNetworkId) {
                            tobidNetworkPlacementId = it.networkPlacementId
                        }
                    }
                }

                // The network fields are updated before this check, so an empty or null result
                // sets tobidNetworkId to -1.
                if (feedAd == null) {
                    val info = onLoadThirdFail()
                    info.adFirmInfo = ToBidAdUtil.buildNullAdFirmInfo(adPid)
                    for (infoFlowAdObserver in infoFlowAdObservers) {
                        infoFlowAdObserver.onLoadInfoFlowAdFail(
                                infoFlowAdRequestData.requestId,
                                infoFlowAdRequestData.pageId,
                                "信息流广告获取失败: nativeAdBean ==null"
                                , "-113", info)
                    }
                    resetCurrentRequestParam(false)
                    return
                }
                // Express ads are rejected with code -115 and never reach the base class.
                if (feedAd.isExpressAd) {
                    val info = onLoadThirdFail()
                    info.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, tobidNetworkId, tobidNetworkPlacementId)
                    for (infoFlowAdObserver in infoFlowAdObservers) {
                        infoFlowAdObserver.onLoadInfoFlowAdFail(infoFlowAdRequestData.requestId, infoFlowAdRequestData.pageId
                                , "信息流广告不支持模版渲染"
                                , "-115", info)
                    }
                    resetCurrentRequestParam(false)
                    return
                }
                // Pattern type 4 skips the material check and succeeds at once.
                if (feedAd.adPatternType == 4) {
                    onLoadThirdSuccess(adConfig, infoFlowAdRequestData, feedAd)
                    return
                }
                // The material check gets the load time and log id of this request and reports
                // through two callbacks: success goes through onLoadThirdSuccess, failure reports
                // code -116 with the checker's message.
                AdMaterialHandler.handleCheckAdMaterial(this@AdProcessor.activity, feedAd, ToBidAdUtil.getMddAdFirmIdByAdInfo(tobidNetworkId), msg
                        ?: "", tobidLastLoadAdTime, infoFlowAdRequestData.requestLogId
                        , {
                    onLoadThirdSuccess(adConfig, infoFlowAdRequestData, feedAd)
                }) { message ->
                    val info = onLoadThirdFail()
                    info.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, tobidNetworkId, tobidNetworkPlacementId)
                    for (infoFlowAdObserver in infoFlowAdObservers) {
                        infoFlowAdObserver.onLoadInfoFlowAdFail(
                                infoFlowAdRequestData.requestId,
                                infoFlowAdRequestData.pageId,
                                "信息流广告素材审核失败: nativeAdBean ==null $message"
                                , "-116", info)
                    }
                    resetCurrentRequestParam(false)
                }

            }
        })
        // The returned object carries the config and listener that startRequestNativeAd needs.
        return infoFlowAdRequestData
    }

    override fun onAdSourceLoadStart(adInfo: AdInfo?) {
    }

    override fun onAdSourceLoadSuccess(adInfo: AdInfo?) {
    }

    override fun onAdSourceLoadFailed(adInfo: AdInfo?, error: WindMillError?) {
        error?.errorCode
        error?.message
    }

    override fun onAdSourceBiddingStart(adInfo: AdInfo?) {
    }

    override fun onAdSourceBiddingSuccess(adInfo: AdInfo?) {
    }

    override fun onAdSourceBiddingFailed(adInfo: AdInfo?, error: WindMillError?) {
        error?.errorCode
        error?.message
    }

    /**
     * Pausing fills missing firm info the same way as a lookup by request id.
     */
    override fun pauseVideoInfoFlowAd(requestId: String): BaseInfoFlowAdData? {
        val data = super.pauseVideoInfoFlowAd(requestId)
        if (data is ToBidInfoFlowAd) {
            val thirdAdInfo = data.thirdAdInfo
            if (thirdAdInfo != null && thirdAdInfo.adFirmInfo == null) {
                thirdAdInfo.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, data.tobidNetworkId, data.tobidNetworkPlacementId)
            }
        }
        return data
    }

    override fun playVideoInfoFlowAd(requestId: String): BaseInfoFlowAdData? {
        return super.playVideoInfoFlowAd(requestId)
    }

    override fun releaseAllInfoFlowAd(requestIds: List<String>): List<BaseInfoFlowAdData>? {
        // Each ToBid ad released by the base is also destroyed on the SDK side; a null list is
        // returned as is, with no event sent to observers.
        val list = super.releaseAllInfoFlowAd(requestIds)
        if (list != null) {
            list.forEach { v ->
                if (v is ToBidInfoFlowAd) {
                    v.onAdDestroy()
                }
            }
        }
        return list
    }

    /**
     * The ad is destroyed before observers get onInfoFlowAdClose, but its firm info is filled
     * first so the close event still carries it. This path uses the ad's own network ids.
     */
    override fun removeInfoFlowAd(requestId: String): BaseInfoFlowAdData? {
        val data = super.removeInfoFlowAd(requestId)
        if (data != null) {
            if (data is ToBidInfoFlowAd) {
                val thirdAdInfo = data.thirdAdInfo
                if (thirdAdInfo != null && thirdAdInfo.adFirmInfo == null) {
                    thirdAdInfo.adFirmInfo = ToBidAdUtil.buildAdFirmInfo(adPid, data.tobidNetworkId, data.tobidNetworkPlacementId)
                }
                data.onAdDestroy()
            }
            // Observers get the close event for any data the base removed, ToBid or not.
            for (infoFlowAdObserver in infoFlowAdObservers) {
                infoFlowAdObserver.onInfoFlowAdClose(data.requestId, data.pageId, data.thirdAdInfo)
            }
        }
        return data
    }

    override fun startRequestNativeAd(data: InfoFlowAdRequestData?) {
        // Each observer is told loading started with its own fresh ThirdAdInfo holding null firm
        // info; a null request or page id is sent as "-1".
        super.startRequestNativeAd(data)
        if (data != null) {
            for (infoFlowAdObserver in infoFlowAdObservers) {
                val info = ThirdAdInfo(0, ToBidAdUtil.buildNullAdFirmInfo(adPid), data.requestLogId)
                infoFlowAdObserver.onStartLoadInfoFlow(data.requestId
                        ?: "-1", data.pageId ?: "-1", info)
            }
            val infoFlowAdRequestData = data as? ToBidInfoFlowAdRequestData
            val listener = infoFlowAdRequestData?.listener
            // The SDK load runs only for ToBid request data that has an adConfig; otherwise only
            // the start event is sent.
            if (infoFlowAdRequestData != null) {
                val infoFlowAdRequestData = infoFlowAdRequestData.adConfig
                if (infoFlowAdRequestData != null) {
                    val adRequest = WMNativeAdRequest(infoFlowAdRequestData.placementId, infoFlowAdRequestData.userId, infoFlowAdRequestData.options)
                    val wMNativeAd = WMNativeAd(activity, adRequest)
                    wMNativeAd.setAdSourceStatusListener(this)
                            val adSourceListId = processorExtConfig?.disableRequestSourceList
                                    ?: listOf()
                    // The filter built from the disabled source list is set before loadAd so it
                    // applies to this load.
                    wMNativeAd.setFilter(TobidAdFilter.build(adSourceListId))
                    wMNativeAd.setNativeAdLoadListener(listener)
                    wMNativeAd.loadAd(infoFlowAdRequestData.adCount)
                    this.tobidLastLoadAdTime = System.currentTimeMillis()
                    // The new WMNativeAd replaces the previous one, and later load results read
                    // their valid caches from it.
                    wmNativeAd = wMNativeAd
                }
            }
        }
    }

    override fun destroyInfoFlow(requestIds: List<String>): List<BaseInfoFlowAdData>? {
        // Destroying delegates to releaseAllInfoFlowAd, so ads are destroyed without the close
        // event that removeInfoFlowAd sends.
        return releaseAllInfoFlowAd(requestIds)
    }

    override fun isBindViewByRequestId(requestId: String): Boolean {
        return super.isBindViewByRequestId(requestId)
    }

    override fun isExistCacheFlowAdData(adPid: String, pageId: String?): Boolean {
        return super.isExistCacheFlowAdData(adPid, pageId)
    }

    override fun isExistRequest(requestId: String): Boolean {
        return super.isExistRequest(requestId)
    }

    override fun unBindInfoFlowAdToView(requestId: String) {
        super.unBindInfoFlowAdToView(requestId)
    }

    companion object {
        const val TAG = "TobidInfoFlowAdProcessor"
    }
}
