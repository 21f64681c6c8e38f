/*
 * Connects one page, identified by tagPageId, to the shared ad controller of an
 * InfoFlowAdViewModel. It registers a load listener for each placement, asks the view model to
 * load, release or destroy feed ads by request id, and forwards page and playback events to
 * PlayUtil. Controller callbacks arrive in adListener, which drops page-level reporting for other
 * pages, though some load results are tracked before that check. The tracker keeps records for
 * each request, and receiveListener clears them when the view model removes or releases those
 * requests. The init block hooks receiveListener and the config provider in, and onDestroy must be
 * called to unhook them.
 */
package app.autoplay

import ad.bean.InfoFlowAdConfig
import ad.model.AdRequestInfo
import ad.model.ProcessorExtConfig
import ad.ui.AdSlotCallback
import ads.AdLoadListener
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import app.common.LogUtil2
import app.common.PlayUtil
import app.common2.KeyboardUtil
import app.mine.InfoFlowAdLogController
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel
import quicklogin.LifecycleListener

/**
 * hostActivity may be null; its only use is hiding the soft keyboard when an ad is clicked.
 */
class InfoFlowAdAutoShowController2(
    private val hostActivity: BaseActivity?,
    private val adViewModel: InfoFlowAdViewModel,
    val playUtil: PlayUtil,
    adConfigProvider: InfoFlowAdLogController.AdConfigProvider,
    val tagPageId: String
) : LifecycleListener {


    companion object {
        const val TAG = "InfoFlowAdAutoShowController2"
    }

    /**
     * Receives ad events keyed by the type string of each adListener callback, and is cleared per
     * id by receiveListener.
     */
    val tracker = InfoFlowAdLogController()

    /**
     * Every use goes through a null check, so with no listener set the same events still reach
     * playUtil and the tracker.
     */
    private var listener: AutoShowListener? = null

    private val receiveListener = object : InfoFlowAdViewModel.ReceiveInfoFlowAdDataListener {
        override fun onInfoFlowAdReceived(requestId: String, infoFlowAdConfig: AdRequestInfo?) {
        }

        // Removal and release both drop all tracker records for each listed id, so the tracker
        // keeps nothing for ids the view model has let go.
        override fun onInfoFlowAdRemoved(requestIds: List<String>) {
            requestIds.forEach { requestId ->
                tracker.removeAllRecords(requestId)
            }
        }

        override fun onInfoFlowAdReleased(requestIds: List<String>) {
            requestIds.forEach { requestId ->
                tracker.removeAllRecords(requestId)
            }
        }
    }

    /**
     * Handlers log and track the type argument as the request id. Most return early for other
     * pages. A null type skips tracker calls, but where reporting comes first PlayUtil still gets
     * the event.
     */
    private val adListener = object : AdLoadListener {
        override fun onLoadProgress(type: String?, pageId: String?, loadProgress: Int) {
        }

        override fun onLoadError(type: String?, pageId: String?, adInfo: AdRequestInfo?) {
            // Reported as a video start: PlayUtil gets it even with a null type, but the tracker
            // only gets it with a non-null one.
            if(!isSamePage(pageId)) return
            LogUtil2.e(TAG, "广告视频开始, requestId:${type}, onInfoFlowAdVideoStart")
            playUtil.reportAdEvent(TopAdEventType.VIDEO_START, type, adInfo)
            if (type == null) return
            tracker.onTopOnAdEvent(TopAdEventType.VIDEO_START, type, adInfo)
        }

        override fun onBannerLoad(type: String?, pageId: String?, adInfo: AdRequestInfo?) {
            if(!isSamePage(pageId)) return
            LogUtil2.e(TAG, "广告点击, requestId:${type}, onClickInfoFlowAd")
            // The keyboard is hidden before the click is reported. This step is skipped when no
            // host activity was given.
            hostActivity?.apply { KeyboardUtil.hideSoftInput(this) }
            playUtil.reportAdEvent(TopAdEventType.AD_CLICK, type, adInfo)
            if (type == null) return
            tracker.onTopOnAdEvent(TopAdEventType.AD_CLICK, type, adInfo)
        }

        override fun onInterstitialLoad(type: String?, pageId: String?, adInfo: AdRequestInfo?) {
            if(!isSamePage(pageId)) return
            LogUtil2.e(TAG, "广告展示成功, requestId:${type} ")
            if (type == null) return
            tracker.onTopOnAdEvent(TopAdEventType.IMPRESSED, type, adInfo)
        }

        // On success the video flag and duration are recorded, with networkFirmId stored as a
        // decimal string (42L becomes "42"). On failure both are removed. Third-party info and
        // play time are recorded either way, then PlayUtil gets an impression.
        override fun onDelayedLoad(type: String?, pageId: String?, success: Boolean, networkFirmId: Long, adInfo: AdRequestInfo?) {
            if(!isSamePage(pageId)) return
            if (type == null) return
            if (success) {
                tracker.recordVideoAdFlag(type)
                tracker.recordVideoAdDuration(type, networkFirmId.toString())
            } else {
                tracker.removeVideoAdFlag(type)
                tracker.removeVideoAdDuration(type)
            }
            tracker.recordThirdAdInfo(type, adInfo)
            tracker.recordPlayTime(type)
            playUtil.reportAdEvent(TopAdEventType.IMPRESSED, type, adInfo)
        }

        override fun onSplashLoad(type: String?, pageId: String?, adInfo: AdRequestInfo?) {
            if(!isSamePage(pageId)) return
            LogUtil2.e(TAG, "广告点击不喜欢, requestId:${type}, onDisLikeCloseBtnClick")
            // The tracker needs a non-null type, but the listener and PlayUtil are told even when
            // type is null.
            if (type != null) {
                tracker.onTopOnAdEvent(TopAdEventType.CLOSE_BTN_CLICK, type, adInfo)
            }
            listener?.onCloseClicked(type, pageId)
            playUtil.reportAdEvent(TopAdEventType.CLOSE_BTN_CLICK, type, adInfo)
        }

        override fun onFeedLoad(type: String?, pageId: String?, success: Boolean, adInfo: AdRequestInfo?) {
            // Success is tracked before the page check, so loads for any page that shares this
            // listener are counted. For a matching page, onAdLoaded runs whatever the value of
            // success.
            if (success && type != null) {
                tracker.onTopOnAdEvent(TopAdEventType.AD_SUCCESS, type, adInfo)
            }
            if (!isSamePage(pageId)) return
            LogUtil2.e(TAG, "加载广告成功, requestId:${type}, adController:${adViewModel.adController.hashCode()} -  $tagPageId")
            playUtil.onAdLoaded()
        }

        override fun onLoadMessage(type: String?, pageId: String?, errorMsg: String) {
        }

        override fun onPlacementLoad(type: String?, pageId: String?, errorMsg: String, errorCode: String, adInfo: AdRequestInfo?) {
            if (type != null) {
                // Tracking comes before the page check, as in onFeedLoad. Code "-112" is tracked
                // as two events, AD_BLACK_CLOSE with the message and then AD_SUCCESS. Any other
                // code is tracked as AD_FAIL. For the matching page, PlayUtil gets AD_FAIL in both
                // cases.
                if (errorCode == "-112") {
                    tracker.onTopOnAdEvent(TopAdEventType.AD_BLACK_CLOSE, type, adInfo, errorMsg)
                    tracker.onTopOnAdEvent(TopAdEventType.AD_SUCCESS, type, adInfo)
                } else {
                    tracker.onTopOnAdEvent(TopAdEventType.AD_FAIL, type, adInfo, errorMsg)
                }
            }
            if (!isSamePage(pageId)) return
            LogUtil2.e(TAG, "加载广告失败, requestId:${type}, errorMsg:${errorMsg}")
            playUtil.reportAdEvent(TopAdEventType.AD_FAIL, type, adInfo)
        }

        override fun onRewardVideoLoad(requestId: String, pageId: String, adInfo: AdRequestInfo?) {
            // There is no page check here, so every load reported to this listener is tracked.
            tracker.onTopOnAdEvent(TopAdEventType.AD_LOAD, requestId, adInfo)
        }

        override fun onNativeLoad(type: String?, pageId: String?, adInfo: AdRequestInfo?) {
            if(!isSamePage(pageId)) return
            LogUtil2.e(TAG, "广告视频结束, requestId:${type}, onInfoFlowAdVideoEnd")
            playUtil.reportAdEvent(TopAdEventType.VIDEO_END, type, adInfo)
            if (type == null) return
            // The play-end flag is recorded before the VIDEO_END event is tracked.
            tracker.recordVideoAdPlayEndFlag(type)
            tracker.onTopOnAdEvent(TopAdEventType.VIDEO_END, type, adInfo)
        }
    }

    /**
     * Runs once per instance. The matching removal of receiveListener and the provider happens
     * only in onDestroy.
     */
    init {
        tracker.setAdConfigProvider(adConfigProvider)
        adViewModel.addReceiveInfoFlowAdDataListener(receiveListener)
    }

    /**
     * A null pageId never matches, because tagPageId is a non-null String.
     */
    fun isSamePage(pageId: String?) = TextUtils.equals(pageId, tagPageId)


    /**
     * Arguments are passed on in the order given. To remove this listener later, destroyInfoFlowAd
     * must be called with the same pair in the same order.
     */
    fun registerAdListener(pageId: String?, toponAdPosId: String?) {
        adViewModel.adController.setAdListener(pageId, toponAdPosId, adListener)
    }

    fun initAd(activity: Activity?, mddAdUuid: Int?, mddPlacementId: String?, adPosId: String?, isAllowShareAdCache: Boolean, adMode: Int, adPlatform: Int) {
        // Does nothing unless activity is non-null and both ids are non-empty. The load starts
        // before the listener is attached. mddAdUuid goes to AbTestStrategy.getMddAdStrategies,
        // and adMode goes into the same ProcessorExtConfig.
        if (activity != null && !mddPlacementId.isNullOrEmpty() && !adPosId.isNullOrEmpty()) {
            LogUtil2.e(TAG, "初始化信息流广告CallBack, mddPlacementId:${mddPlacementId}, toponAdPosId:${adPosId}, adController:${adViewModel.adController.hashCode()}")
            adViewModel.adController.loadAd(
                activity, adPosId, mddPlacementId, adPlatform,
                isAllowShareAdCache, ProcessorExtConfig(adMode, AbTestStrategy.getMddAdStrategies(mddAdUuid))
            )
            adViewModel.adController.setAdListener(adPosId, mddPlacementId, adListener)
        }
    }

    fun preloadAd(activity: Activity?, toponAdPosId: String?, mddPlacementId: String?) {
        // Arguments are passed through unchecked, nulls included.
        adViewModel.adController.resumeAd(activity, toponAdPosId, mddPlacementId)
    }

    fun loadAd(adConfig: InfoFlowAdConfig, width: Int, height: Int) {
        // Skips when any of the three ids is null or empty. For example, sdRequestId "" with both
        // other ids set is logged and skipped. A load is requested only when the view model also
        // confirms a valid platform for the pair, and it is tagged with tagPageId.
        if (adConfig.mddPlacementId.isNullOrEmpty()
            || adConfig.toponAdPosId.isNullOrEmpty()
            || adConfig.sdRequestId.isNullOrEmpty()
        ) {
            LogUtil2.e(TAG, "跳过加载信息流广告, mddPlacementId:${adConfig.mddPlacementId}, toponAdPosId:${adConfig.toponAdPosId}, requestId:${adConfig.sdRequestId}")
            return
        }
        if (adViewModel.hasValidInfoFlowAdPlatform(adConfig.toponAdPosId, adConfig.mddPlacementId)) {
            LogUtil2.e(TAG, "加载信息流广告, mddPlacementId:${adConfig.mddPlacementId}, toponAdPosId:${adConfig.toponAdPosId}, requestId:${adConfig.sdRequestId}, width:${width}, height:${height}")
            adViewModel.loadInfoFlowAd(adConfig.sdRequestId, tagPageId, adConfig.toponAdPosId, adConfig.mddPlacementId, width, height)
        } else {
            LogUtil2.e(TAG, "加载瀑布流广告失败, error:无效的广告平台")
        }
    }

    fun releaseAd(adConfig: InfoFlowAdConfig) {
        LogUtil2.e(TAG, "释放广告, releaseAd mddPlacementId:${adConfig.mddPlacementId}, toponAdPosId:${adConfig.toponAdPosId}, requestId:${adConfig.sdRequestId}}")
        // A null sdRequestId becomes "-1", so the view model is still called with a one-element
        // list. adListener stays registered.
        adViewModel.releaseInfoFlowAd(
            adConfig.toponAdPosId,
            adConfig.mddPlacementId,
            listOf(adConfig.sdRequestId ?: "-1")
        )
    }

    fun releaseAdList(mddPlacementId: String, toponAdPosId: String, requestIdList: List<String>) {
        // An empty list returns early. Unlike releaseInfoFlowAds, this leaves adListener
        // registered.
        if (requestIdList.isEmpty()) return
        adViewModel.releaseInfoFlowAd(toponAdPosId, mddPlacementId, requestIdList)
    }

    fun releaseInfoFlowAds(toponAdPosId: String?, mddPlacementId: String?, requestIdList: List<String>?) {
        destroyInfoFlowAd(toponAdPosId, mddPlacementId, requestIdList, true)
    }

    fun destroyInfoFlowAd(toponAdPosId: String?, mddPlacementId: String?, requestIdList: List<String>?, unregister: Boolean) {
        // When unregister is true, the listener is removed even if requestIdList is null. A null
        // list skips only the destroy call.
        if (unregister) {
            adViewModel.adController.removeAdListener(toponAdPosId, mddPlacementId, adListener)
        }
        if (requestIdList == null) return
        adViewModel.destroyInfoFlowAd(toponAdPosId, mddPlacementId, requestIdList)
    }

    fun destroyAd(adConfig: InfoFlowAdConfig?) {
        LogUtil2.e(TAG, "销毁广告, destroyAd requestId:${adConfig?.sdRequestId}}")
        // Nothing happens for a null config or a null sdRequestId. Otherwise the call goes through
        // releaseInfoFlowAds, which also unregisters adListener for that pair.
        adConfig?.also { config ->
            config.sdRequestId?.also {
                releaseInfoFlowAds(config.toponAdPosId, config.mddPlacementId, listOf(it))
            }
        }
    }

    fun destroyAdIfNeeded(adConfig: InfoFlowAdConfig?, unregister: Boolean) {
        LogUtil2.e(TAG, "销毁广告, destroyAd requestId:${adConfig?.sdRequestId}}")
        // Same null handling as destroyAd, but the caller decides whether adListener is
        // unregistered.
        adConfig?.also { config ->
            config.sdRequestId?.also {
                destroyInfoFlowAd(config.toponAdPosId, config.mddPlacementId, listOf(it), unregister)
            }
        }
    }

    fun onPageSelected(position: Int) {
        // The listener is notified before PlayUtil.
        listener?.onIndexChanged(position)
        playUtil.onPageSelected(position)
    }

    fun onPlaybackChanged(selected: Boolean, visible: Boolean) {
        // Only the selected page changes playback: visible starts it, hidden pauses it.
        if (!selected) return
        if (visible) {
            playUtil.startPlayback()
        } else {
            playUtil.pausePlayback()
        }
    }

    fun onAdViewLayout(adView: ViewGroup?, width: Int, height: Int) {
        // The listener gets the view as well as the size, while PlayUtil gets only the size.
        listener?.onViewLaidOut(adView, width, height)
        playUtil.onAdViewLayout(width, height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        // Detaches receiveListener and clears the tracker's provider. Listeners registered on
        // adController stay until destroyInfoFlowAd removes them with unregister set.
        adViewModel.removeReceiveInfoFlowAdDataListener(receiveListener)
        tracker.setAdConfigProvider(null)
    }

    fun getThirdAdInfo(adConfig: InfoFlowAdConfig): AdRequestInfo? {
        // Looks up by the config's posId, placement and request id as they are, null included.
        return adViewModel.getThirdAdInfoByRequestId(adConfig.toponAdPosId, adConfig.mddPlacementId, adConfig.sdRequestId)
    }

    fun isAdBoundToView(adConfig: InfoFlowAdConfig): Boolean {
        // Uses the same three-part lookup as getThirdAdInfo.
        return adViewModel.isBindViewByRequestId(adConfig.toponAdPosId, adConfig.mddPlacementId, adConfig.sdRequestId)
    }

    fun removeAds(adSlotCallback: AdSlotCallback) {
        // Skips entries that lack either a view or a config. For the rest, sets the category on
        // the controller for that request id, using "-1" when sdRequestId is null.
        for (removedAd in adSlotCallback.getRemovedAds()) {
            val adConfig = removedAd.adConfig
            val adView = removedAd.adView
            if (adView == null || adConfig == null) continue
            LogUtil2.e(TAG, "移除信息流广告, mddPlacementId:${adConfig.mddPlacementId}, toponAdPosId:$${adConfig.toponAdPosId}, requestId:${adConfig.sdRequestId}, adController:${adViewModel.adController.hashCode()}")
            adViewModel.adController.setAdCategory(adConfig.toponAdPosId, adConfig.mddPlacementId, adConfig.sdRequestId ?: "-1")
        }
    }

    /**
     * Callbacks for the host page. adListener calls onCloseClicked, and onAdViewLayout and
     * onPageSelected call the other two.
     */
    interface AutoShowListener {
        fun onCloseClicked(type: String?, pageId: String?)
        fun onViewLaidOut(adView: ViewGroup?, width: Int, height: Int)
        fun onIndexChanged(index: Int)
    }
}
