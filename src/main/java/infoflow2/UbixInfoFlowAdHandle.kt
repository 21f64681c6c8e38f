/*
 * Adapts UMT feed ads to the BaseInfoFlowAdProcessor flow, keyed by request id. prepareRequest
 * builds a UbixFeedRequestParameter that carries a UMTAdConfig and a listener. When that request
 * becomes current, onCurrentRequestChanged starts the SDK load, and the listener either caches the
 * first returned feed through saveCacheAdInfo or reports an error code, then calls refreshQueue.
 * createAd attaches SDK event listeners and renders the cached ad. The lookup overrides pause,
 * resume or destroy the underlying UMTFeedAd and fill in thirdAdInfo.adFirmInfo while it is still
 * null.
 */
package infoflow2

import ads.AdRequest
import ads.BaseAdData
import ads.InfoFlowAdRenderer as InfoFlowAdCustomInterface
import ad.AdBlacklistFilter
import ad.AdFilter
import ad.model.AdRequestInfo
import ad.model.ProcessorExtConfig
import ad.sdk.AdDeviceHelper
import ad.ubix.UbixAdUtil
import android.app.Activity
import app.common2.DensityUtils
import com.ubimax.UMTSDK
import com.ubimax.api.UMTAdConfig
import com.ubimax.api.bean.UMTErrorInfo
import com.ubimax.api.bean.UMTFeedAd
import com.ubimax.api.bean.UMTFeedAdListener
import com.ubimax.api.bean.UMTFeedEventListener
import com.ubimax.api.bean.UMTFeedVideoAdListener
import infoflow.BaseInfoFlowAdProcessor
import java.lang.ref.WeakReference

class UbixInfoFlowAdHandle(activityRef: WeakReference<Activity>?, adPid: String, mddPlacementID: String, isAllowShareAdCache: Boolean, config: ProcessorExtConfig) : BaseInfoFlowAdProcessor(activityRef, adPid, isAllowShareAdCache) {

    private var config: ProcessorExtConfig? = config
    private var mddPlacementId: String? = mddPlacementID


    companion object {
        const val TAG2 = "UbixInfoFlowAdHandle"
    }

    /**
     * Built from the constructor's config.disableRequestSourceList. loadSuccess checks the feed's
     * firm id against it and reports a blocked source with code -112 instead of caching the ad.
     */
    private var adCache: AdFilter? = AdBlacklistFilter(config.disableRequestSourceList)


    /**
     * After the base call, a non-null request is announced to every listener through
     * onRewardVideoLoad with an empty firm entry for this pid, and a null requestId, pageId or
     * requestLogId becomes "-1". The SDK load starts only for a UbixFeedRequestParameter, which is
     * what prepareRequest returns; a request of any other AdRequest type is announced but never
     * loaded.
     */
    override fun onCurrentRequestChanged(requestParameter: AdRequest?) {
        super.onCurrentRequestChanged(requestParameter)
        if (requestParameter != null) {


            getListeners().forEach {
                it.onRewardVideoLoad(
                        requestParameter.requestId ?: "-1",
                        requestParameter.pageId ?: "-1",
                        AdRequestInfo(0,
                                UbixAdUtil.createEmptyAdInfo(getAdPid()),
                                requestParameter.requestLogId ?: "-1"
                        ))

            }


            val requestParameter2 = requestParameter as? UbixFeedRequestParameter
            if (requestParameter2 != null) {
                // Results come back through the listener built in prepareRequest, which routes
                // them to its loadSuccess or loadFail lambdas.
                UMTSDK.createAdLoader().loadFeedAd(getActivity(), requestParameter2.adConfig, requestParameter2.adListener)
            }
        }
    }


    /**
     * A found Ubix ad has its bean paused; getAdDetail is the counterpart that resumes the bean
     * and its video. Other data types pass through untouched.
     */
    override fun findAd(requestId: String): BaseAdData? {
        val result = super.findAd(requestId)
        if (result is UbixInfoFlowAd) {
            result.adBean.onPause()
        }
        return result
    }

    /**
     * Adds only a lock on this handle around the base registration, so concurrent calls on the
     * same handle run one at a time.
     */
    @Synchronized
    override fun registerCallback(requestParameter: AdRequest) {
        super.registerCallback(requestParameter)
    }

    override fun getAdDetail(requestId: String): BaseAdData? {
        val result = super.getAdDetail(requestId)
        if (result is UbixInfoFlowAd) {
            result.adBean.onResume()
            result.adBean.resumeVideo()
        }
        return result
    }


    /**
     * adFirmInfo is filled lazily from the bean's adnInfo, and only while it is null, so a value
     * set earlier, for example at creation, is kept. The same pattern repeats in the callbacks and
     * getters below.
     */
    override fun getCachedAd(requestId: String): BaseAdData? {
        val result = super.getCachedAd(requestId)
        if (result is UbixInfoFlowAd) {
            result.thirdAdInfo?.let { ticket ->
                if (ticket.adFirmInfo == null) {
                    ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), result.adBean.adnInfo)
                }
            }
        }
        return result
    }

    /**
     * Returns null when there is no activity, the activity is finishing, or the base processor
     * creates nothing. A non-Ubix result is returned as is, with no listeners and no rendering.
     * For a Ubix ad the steps run in order: attach event listeners, attach video listeners for
     * video ads only, render, fill adFirmInfo, then notify onDelayedLoad.
     */
    override fun createAd(requestId: String, pageId: String?, infoFlowAdCustomInterface: InfoFlowAdCustomInterface?): BaseAdData? {
        getActivity()?.let { gdtActivity ->
            if (gdtActivity.isFinishing) return null
            val createResult = super.createAd(requestId, pageId, infoFlowAdCustomInterface) ?: return null
            if (createResult is UbixInfoFlowAd) {
                val infoFlowAdRenderer = InfoFlowAdRenderer()
                createResult.adBean.setFeedEventListener(object : UMTFeedEventListener() {
                    override fun onAdClick() {
                        // applyDuration gets the event name, and its result is what gets reported.
                        // Listeners hear nothing unless that result is still a UbixInfoFlowAd.
                        val tempResult = applyDuration(createResult, "onAdClicked")
                        if (tempResult is UbixInfoFlowAd) {
                            tempResult.thirdAdInfo?.let { ticket ->
                                if (ticket.adFirmInfo == null) {
                                    ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), tempResult.adBean.adnInfo)
                                }
                            }
                            getListeners().forEach {
                                it.onBannerLoad(tempResult.requestId, tempResult.pageId, tempResult.thirdAdInfo)
                            }
                        }
                    }

                    override fun onAdDismiss() {
                        // Dismissal goes through getInfoFlowAd, which destroys the bean and
                        // notifies onSplashLoad; the returned data is discarded.
                        createResult.requestId?.let { getInfoFlowAd(it) }
                    }

                    override fun onAdShow() {
                        // The flag is set before notifying, so only the first onAdShow per ad
                        // reports onInterstitialLoad.
                        if (createResult.isImpressed == false) {
                            createResult.isImpressed = true
                            getListeners().forEach {
                                it.onInterstitialLoad(createResult.requestId, createResult.pageId, createResult.thirdAdInfo)
                            }
                        }
                    }

                    override fun onShowError(info: UMTErrorInfo?) {
                        getListeners().forEach {
                            it.onLoadMessage(createResult.requestId, createResult.pageId, info?.toString() ?: "")
                        }
                    }

                })
                // Video callbacks are wired only for video ads. Error and finish both report
                // onNativeLoad, and start reports onLoadError, each after applyDuration with its
                // own event name. The remaining callbacks do nothing.
                if (createResult.isVideo) {
                    createResult.adBean.setFeedVideoAdListener(object : UMTFeedVideoAdListener() {

                        override fun onVideoError(info: UMTErrorInfo?) {
                            val tempResult = applyDuration(createResult, "onVideoError")
                            if (tempResult is UbixInfoFlowAd) {
                                tempResult.thirdAdInfo?.let { ticket ->
                                    if (ticket.adFirmInfo == null) {
                                        ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), tempResult.adBean.adnInfo)
                                    }
                                }
                                getListeners().forEach {
                                    it.onNativeLoad(tempResult.requestId, tempResult.pageId, tempResult.thirdAdInfo)
                                }
                            }
                        }

                        override fun onVideoFinish() {
                            val tempResult = applyDuration(createResult, "onVideoEnd")
                            if (tempResult is UbixInfoFlowAd) {
                                tempResult.thirdAdInfo?.let { ticket ->
                                    if (ticket.adFirmInfo == null) {
                                        ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), tempResult.adBean.adnInfo)
                                    }
                                }
                                getListeners().forEach {
                                    it.onNativeLoad(tempResult.requestId, tempResult.pageId, tempResult.thirdAdInfo)
                                }
                            }
                        }

                        override fun onVideoStart() {
                            val tempResult = applyDuration(createResult, "onVideoStart")
                            if (tempResult is UbixInfoFlowAd) {
                                tempResult.thirdAdInfo?.let { ticket ->
                                    if (ticket.adFirmInfo == null) {
                                        ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), tempResult.adBean.adnInfo)
                                    }
                                }
                                getListeners().forEach {
                                    it.onLoadError(tempResult.requestId, tempResult.pageId, tempResult.thirdAdInfo)
                                }
                            }
                        }

                        override fun onVideoLoaded() {
                        }

                        override fun onVideoPause() {
                        }

                        override fun onVideoProgressUpdate(progress: Long, total: Long) {
                        }

                        override fun onVideoReady() {
                        }

                        override fun onVideoResume() {
                        }

                    })
                }
                // Renders into the activity through the caller's custom renderer interface, which
                // may be null.
                infoFlowAdRenderer.renderInfoFlowAd(gdtActivity, createResult, infoFlowAdCustomInterface)


                createResult.thirdAdInfo?.let { ticket ->
                    if (ticket.adFirmInfo == null) {
                        ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), createResult.adBean.adnInfo)
                    }
                }


                // A null videoDuration is reported as 0.
                getListeners().forEach {
                    it.onDelayedLoad(createResult.requestId, createResult.pageId, createResult.isVideo, createResult.videoDuration
                            ?: 0, createResult.thirdAdInfo)
                }

            }
            return createResult
        }

        return null
    }

    /**
     * For a Ubix ad, the firm info is read from the bean's adnInfo before destroy() is called on
     * that bean. A null result notifies nobody.
     */
    override fun getInfoFlowAd(requestId: String): BaseAdData? {
        val result = super.getInfoFlowAd(requestId)
        if (result != null) {
            if (result is UbixInfoFlowAd) {
                result.thirdAdInfo?.let { ticket ->
                    if (ticket.adFirmInfo == null) {
                        ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), result.adBean.adnInfo)
                    }
                }
                result.adBean.destroy()
            }


            // Listeners are notified for any non-null result, including data that is not
            // UbixInfoFlowAd.
            getListeners().forEach {
                it.onSplashLoad(result.requestId, result.pageId, result.thirdAdInfo)
            }
        }

        return result
    }

    /**
     * Unlike getNativeAd, this neither fills adFirmInfo nor touches the bean.
     */
    override fun getExpressAd(requestId: String): BaseAdData? {
        return super.getExpressAd(requestId)
    }

    /**
     * Fills adFirmInfo but leaves the bean's lifecycle alone, unlike getInfoFlowAd and getAdList.
     */
    override fun getNativeAd(requestId: String): BaseAdData? {
        val result = super.getNativeAd(requestId)

        if (result is UbixInfoFlowAd) {
            result.thirdAdInfo?.let { ticket ->
                if (ticket.adFirmInfo == null) {
                    ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), result.adBean.adnInfo)
                }
            }
        }
        return result
    }

    override fun hasAd(requestId: String): Boolean {

        return super.hasAd(requestId)
    }


    /**
     * Goes through getAdList, so every returned UbixInfoFlowAd has its bean destroyed.
     */
    override fun getAdsByIds(requestIds: List<String>): List<BaseAdData>? {
        return getAdList(requestIds)
    }

    /**
     * Each Ubix ad in the returned list has its bean destroyed before the list is handed out;
     * other entries and a null list pass through unchanged. Unlike getInfoFlowAd, this fills no
     * adFirmInfo and notifies no listener.
     */
    override fun getAdList(requestIds: List<String>): List<BaseAdData>? {
        val result = super.getAdList(requestIds)

        result?.forEach { temp ->
            if (temp is UbixInfoFlowAd) {
                temp.adBean.destroy()
            }
        }

        return result
    }


    override fun isAdValid(requestId: String): Boolean = super.isAdValid(requestId)

    /**
     * Returns null when no activity is available. Otherwise it returns a new
     * UbixFeedRequestParameter that copies id, page and pixel size from the incoming request and
     * takes a fresh requestLogId from AdDeviceHelper. The lambdas and the listener below capture
     * this new object, so all later reports use its ids.
     */
    override fun prepareRequest(requestParameter: AdRequest): AdRequest? {

        getActivity()?.let { gdtActivity ->

            val requestParameter2 = UbixFeedRequestParameter()
            requestParameter2.requestId = requestParameter.requestId
            requestParameter2.pageId = requestParameter.pageId
            requestParameter2.width = requestParameter.width
            requestParameter2.height = requestParameter.height
            requestParameter2.requestLogId = AdDeviceHelper.buildDeviceTag()

            // Only the first feed is used: a list of three feeds yields feeds[0], and the other
            // two are ignored. A null or empty list reports -113, an express ad -115 and a blocked
            // firm id -112, each through onPlacementLoad. Otherwise the feed is wrapped in
            // UbixCacheInfoFlowAd, saved, and announced by onFeedLoad with isAllowShareAdCache
            // false. Every branch ends with refreshQueue(false), whereas loadFail passes true.
            val loadSuccess = { feeds: MutableList<UMTFeedAd>? ->
                val feed = feeds?.takeIf { it.isNotEmpty() }?.get(0)

                if (feed == null) {
                    val message = "广告获取失败: nativeAdBean ==null"
                    val ticket = buildCurrentAdInfo()
                    ticket.adFirmInfo = UbixAdUtil.createEmptyAdInfo(getAdPid())

                    getListeners().forEach {
                        it.onPlacementLoad(requestParameter2.requestId, requestParameter2.pageId, message, "-113", ticket)
                    }
                    this@UbixInfoFlowAdHandle.refreshQueue(false)
                } else {
                    val adInfo = feed.adnInfo
                    val unique = UbixAdUtil.getFirmId(adInfo)

                    // This check comes before the blacklist, so an express ad from a blocked
                    // source reports -115, not -112.
                    if (feed.isExpressAd) {
                        // 模板渲染
                        val message = "信息流广告不支持模版渲染"
                        val ticket = buildCurrentAdInfo()
                        ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), adInfo)

                        getListeners().forEach {
                            it.onPlacementLoad(requestParameter2.requestId, requestParameter2.pageId, message, "-115", ticket)
                        }
                        this@UbixInfoFlowAdHandle.refreshQueue(false)
                    } else if (adCache?.isBlocked(unique) == true) {
                        // 判断平台
                        val message = "不支持该广告平台"
                        val ticket = buildCurrentAdInfo()
                        ticket.adFirmInfo = UbixAdUtil.buildAdInfo(getAdPid(), adInfo)

                        getListeners().forEach {
                            it.onPlacementLoad(requestParameter2.requestId, requestParameter2.pageId, message, "-112", ticket)
                        }
                        this@UbixInfoFlowAdHandle.refreshQueue(false)
                    } else {
                        // 缓存广告，并且返回通知
                        val ticket = this@UbixInfoFlowAdHandle.saveCacheAdInfo(UbixCacheInfoFlowAd(feed), AdRequestInfo(0, UbixAdUtil.buildAdInfo(getAdPid(), adInfo), requestParameter2.requestLogId))
                        getListeners().forEach {
                            it.onFeedLoad(requestParameter2.requestId, requestParameter2.pageId, isAllowShareAdCache = false, ticket)
                        }
                        this@UbixInfoFlowAdHandle.refreshQueue(false)
                    }


                }
            }

            // The message embeds the SDK code and msg. With a null error both read "null", and the
            // reported code is the string "null" too, since toString on a null receiver yields
            // that.
            val loadFail = { error: UMTErrorInfo? ->
                val message = "广告获取失败_${error?.code}_${error?.msg}"
                val ticket = buildCurrentAdInfo()

                ticket.adFirmInfo = UbixAdUtil.createEmptyAdInfo(getAdPid())

                getListeners().forEach {
                    it.onPlacementLoad(requestParameter2.requestId, requestParameter2.pageId, message, error?.code.toString(), ticket)
                }
                this@UbixInfoFlowAdHandle.refreshQueue(true)
            }

            // The request's width and height are pixel values; px2dp converts them with the
            // activity's density before they go into the UMT config.
            val sizeDpWidth = DensityUtils.px2dp(gdtActivity, requestParameter2.width)
            val sizeDpHeight = DensityUtils.px2dp(gdtActivity, requestParameter2.height)

            // The slot id is this handle's ad pid, and the SDK is given a fetch timeout of 5000.
            val umtAdConfig = UMTAdConfig.Builder()
                    .setSlotId(getAdPid())
                    .fetchAdTimeOut(5000)
                    .setHeight(sizeDpHeight)
                    .setWidth(sizeDpWidth)
                    .build()

            // The listener is only stored here. It fires after onCurrentRequestChanged hands it to
            // loadFeedAd, forwarding onError to loadFail and onAdLoaded to loadSuccess.
            val sdkListener = object : UMTFeedAdListener() {
                override fun onError(error: UMTErrorInfo?) {
                    loadFail(error)
                }

                override fun onAdLoaded(feeds: MutableList<UMTFeedAd>?) {
                    loadSuccess(feeds)
                }
            }
            requestParameter2.setAdParams(umtAdConfig, sdkListener)
            return requestParameter2
        }

        return null
    }

    override fun loadAd(adPid: String, requestId: String?): Boolean {


        return super.loadAd(adPid, requestId)
    }


    override fun removeAd(requestId: String) {
        super.removeAd(requestId)
    }

}
