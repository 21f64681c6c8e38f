/*
 * Connects a RecyclerView feed to an info-flow ad view model and a list video player, for the
 * single page identified by tagPageId. The init block registers listeners on the view model and
 * the RecyclerView, and onDestroy removes them again. Scroll events go to an optional external
 * listener and then to the player. Child views start playback when attached, and their removed ads
 * are unbound when they detach. initAd builds an ad processor and registers adListener, whose
 * callbacks keep per-request state in adConfigManager and send events to the player.
 */
package com.veldato.maiduidui.controller.auto

import ad.reward.TopAdListener
import ad.shortvideo.pendant.InfoFlowAdConfig
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.LifecycleListener
import app.callback.PlayControl
import common.ContextUtils
import app.common.VideoListPlayer
import app.util5.KeyboardUtil
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdListener
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

/**
 * adConfigProvider is not kept as a field; init passes it to adConfigManager, and onDestroy clears
 * it there with null.
 */
class InfoFlowAdAutoShowController(
    private val adViewModel: InfoFlowAdViewModel,
    val recyclerView: RecyclerView,
    val playUtil: VideoListPlayer,
    adConfigProvider: InfoFlowAdLogController.AdConfigProvider,
    val tagPageId: String
) : LifecycleListener {

    companion object {
        const val TAG = "InfoFlowAdAutoShowController"
    }

    /**
     * Only one external listener is held at a time, and it may be null. onDestroy does not clear
     * it.
     */
    private var scrollListener: RecycleViewScrollListener? = null
    /**
     * Only the detach path checks this flag. When it is false, removed ads stay bound to their
     * views, while attach, scroll and ad callbacks run as usual.
     */
    var enabled = true
    /**
     * Keeps per-requestId records such as the video flag, the duration, the ThirdAdInfo and the
     * play time. It reports ad events through onTopAdEvent.
     */
    val adConfigManager = InfoFlowAdLogController()

    /**
     * Forwarded copies of the RecyclerView scroll callbacks, plus a close notice sent from
     * adListener when an ad on this page is closed.
     */
    interface RecycleViewScrollListener {
        fun onScrolled2(recyclerView: RecyclerView?, dx: Int, dy: Int)
        fun onScrollStateChanged2(recyclerView: RecyclerView?, newState: Int)
        fun onAdClose(requestId: String?, pageId: String?)
    }

    /**
     * Replaces any earlier listener instead of adding another one.
     */
    fun setOnRecycleViewScrollListener(onRecycleViewScrollListener: RecycleViewScrollListener) {
        scrollListener = onRecycleViewScrollListener
    }

    /**
     * Paused ads are ignored. Destroyed or released request ids lose their records in
     * adConfigManager, so that data for stale requests does not linger.
     */
    private val receiveAdListener = object : InfoFlowAdViewModel.ReceiveInfoFlowAdDataListener {
        override fun onInfoFlowAdPaused(requestId: String, data: ThirdAdInfo?) {
        }

        override fun onInfoFlowAdDestroyed(requestIds: List<String>) {
            for (requestId in requestIds) {
                adConfigManager.clearRequest(requestId)
            }
        }

        override fun onInfoFlowAdReleased(requestIds: List<String>) {
            for (requestId in requestIds) {
                adConfigManager.clearRequest(requestId)
            }
        }
    }

    /**
     * Attached children that implement PlayControl start playback at once. Detached TopAdListener
     * children have their removed ads unbound.
     */
    private val childAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (view is PlayControl) {
                val playControl = view as PlayControl
                playControl.start()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            if (view is TopAdListener && enabled) {
                refreshAds(view as TopAdListener)
            }
        }
    }

    /**
     * The external listener sees each scroll event before the player does.
     */
    private val scrollerListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollListener?.onScrollStateChanged2(recyclerView, newState)
            playUtil.onScrollStateChanged(recyclerView, newState)
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollListener?.onScrolled2(recyclerView, dx, dy)
            playUtil.onScrolled(recyclerView, dx, dy)
        }
    }

    /**
     * Unbinds only items that have both an adView and an adConfig. A null sdRequestId is sent as
     * "-1", so the controller always gets a non-null id.
     */
    private fun refreshAds(view: TopAdListener) {
        for (item in view.removedData) {
            val adConfig = item.adConfig
            if (item.adView != null && adConfig != null) {
                val adController = adViewModel.adController
                adController.unbindAdFromView(adConfig.toponAdPosId, adConfig.mddPlacementId, adConfig.sdRequestId ?: "-1")
            }
        }
    }

    /**
     * Loads nothing if the placement id, the pos id or the request id is null or empty. For
     * example, an sdRequestId of "" returns before the platform check. It also returns silently
     * when the view model reports no valid platform for that pos and group pair.
     */
    fun loadAd(adConfig: InfoFlowAdConfig, posId: Int, loadType: Int) {
        val groupId = adConfig.mddPlacementId
        val adPosId = adConfig.toponAdPosId
        val requestId = adConfig.sdRequestId
        if (groupId.isNullOrEmpty() || adPosId.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            return
        }
        if (!adViewModel.hasValidInfoFlowAdPlatform(adPosId, groupId)) {
            return
        }
        adViewModel.loadInfoFlowAd(requestId, tagPageId, adPosId, groupId, posId, loadType)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below the three listener properties it registers, or it would register them before they are
     * set. adListener is declared later, which is fine because only initAd uses it.
     */
    init {
        adConfigManager.setAdConfigProvider(adConfigProvider)
        adViewModel.addReceiveInfoFlowAdDataListener(receiveAdListener)
        recyclerView.addOnChildAttachStateChangeListener(childAttachStateChangeListener)
        recyclerView.addOnScrollListener(scrollerListener)
    }

    /**
     * Always unregisters adListener before it destroys every ad for the placement and pos pair.
     */
    fun destroyAd(groupId: String?, adPosId: String?) {
        destroyAdInternal(groupId, adPosId, true)
    }

    fun destroyAdsWithRequestIds(
        groupId: String?,
        adPosId: String?,
        requestIdList: List<String>?
    ) {
        destroyInfoFlowAds(groupId, adPosId, requestIdList, true)
    }

    /**
     * The listener is removed before the null check. With destroyListener true and a null list,
     * the listener goes away but no ads are destroyed.
     */
    fun destroyInfoFlowAds(
        groupId: String?,
        adPosId: String?,
        requestIdList: List<String>?,
        destroyListener: Boolean
    ) {
        if (destroyListener) {
            removeAdListener(groupId, adPosId)
        }
        if (requestIdList == null) {
            return
        }
        adViewModel.destroyInfoFlowAd(groupId, adPosId, requestIdList)
    }

    /**
     * Unlike destroyInfoFlowAds, this destroys all ads for the pair without a request id filter.
     */
    fun destroyAdInternal(groupId: String?, adPosId: String?, destroyListener: Boolean) {
        if (destroyListener) {
            removeAdListener(groupId, adPosId)
        }
        adViewModel.destroyInfoFlowAd(groupId, adPosId)
    }

    /**
     * Does nothing when isPlayWithTab is false, whatever isShow says.
     */
    fun updatePlayState(isPlayWithTab: Boolean, isShow: Boolean) {
        if (isPlayWithTab) {
            if (isShow) {
                playUtil.onPageShow()
            } else {
                playUtil.onPageHide()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {

    }

    /**
     * Reverses each registration made in init. adListener stays registered with the ad controller
     * until removeAdListener runs, directly or through a destroy call.
     */
    override fun onDestroy() {
        recyclerView.removeOnChildAttachStateChangeListener(childAttachStateChangeListener)
        recyclerView.removeOnScrollListener(scrollerListener)
        adViewModel.removeReceiveInfoFlowAdDataListener(receiveAdListener)
        adConfigManager.setAdConfigProvider(null)
    }

    /**
     * Does no empty check, unlike loadAd. A null sdRequestId is released as the single id "-1".
     */
    fun releaseAd(adConfig: InfoFlowAdConfig) {
        val adPosId = adConfig.toponAdPosId
        val groupId = adConfig.mddPlacementId
        val requestId = adConfig.sdRequestId
        adViewModel.releaseInfoFlowAd(adPosId, groupId, listOf(requestId ?: "-1"))
    }

    /**
     * The view model takes the pos id before the placement id, the reverse of this method's
     * parameter order. An empty list releases nothing.
     */
    fun releaseAdsWithRequestIds(
        mddPlacementId: String,
        toponAdPosId: String,
        requestIdList: List<String>
    ) {
        if (requestIdList.isNotEmpty()) {
            adViewModel.releaseInfoFlowAd(toponAdPosId, mddPlacementId, requestIdList)
        }
    }

    /**
     * Returns without building anything when activity is null or either id is null or empty. The
     * ProcessorExtConfig tag carries the load type and the test group list that AbTestStrategy
     * derives from testGroupInt.
     */
    fun initAd(
        activity: Activity?,
        testGroupInt: Int?,
        mddPlacementId: String?,
        adPosId: String?,
        isVideo: Boolean,
        adLoadTypeInt: Int,
        loadTypeFlag: Int
    ) {
        if (activity == null || mddPlacementId.isNullOrEmpty() || adPosId.isNullOrEmpty()) {
            return
        }
        val tag = ProcessorExtConfig(adLoadTypeInt, AbTestStrategy.getTestGroupList(testGroupInt))
        adViewModel.adController.initAndBuildProcessor(
            activity, adPosId, mddPlacementId, loadTypeFlag, isVideo, tag,
            {
                // The ad listener is registered only in the first callback of initAndBuildProcessor. The
                // second callback does nothing, so no listener is added on that path.
                adViewModel.adController.registerListener(adPosId, mddPlacementId, adListener)
            }, {})
    }

    /**
     * Most callbacks drop events whose pageId is not this controller's. onStartLoadInfoFlow is not
     * filtered at all. The success and fail callbacks record their adConfigManager events before
     * the page check, so those events are logged for any page.
     */
    private val adListener = object : InfoFlowAdListener {
        override fun receiveInfoFlowAd(requestId: String?, pageId: String?, isVideo: Boolean, videoDuration: Long, thirdAdInfo: ThirdAdInfo?) {
            if (!isCurrentPage(pageId)) { return }
            if (requestId != null) {
                if (isVideo) {
                    // The video flag and duration are set for video ads and removed otherwise.
                    // This way a reused requestId does not keep stale video data from an earlier
                    // ad.
                    adConfigManager.recordVideoAdFlag(requestId)
                    adConfigManager.recordVideoAdDuration(requestId, videoDuration.toString())
                } else {
                    adConfigManager.removeVideoAdFlag(requestId)
                    adConfigManager.removeVideoAdDuration(requestId)
                }
                adConfigManager.recordThirdAdInfo(requestId, thirdAdInfo)
                adConfigManager.recordPlayTime(requestId)
                playUtil.dispatchTopAdEvent(TopAdEventType.IMPRESSED, requestId, thirdAdInfo)
            }
        }

        override fun onStartLoadInfoFlow(requestId: String, pageId: String, thirdAdInfo: ThirdAdInfo?) {
            adConfigManager.onTopAdEvent(TopAdEventType.AD_LOAD, requestId, thirdAdInfo)
        }

        override fun onLoadInfoFlowAdSuccess(requestId: String?, pageId: String?, isPreload: Boolean, thirdAdInfo: ThirdAdInfo?) {
            // Preload successes are not recorded as AD_SUCCESS. The player's play check runs only
            // for this page, whether the load was a preload or not.
            if (!isPreload && requestId != null) {
                adConfigManager.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId, thirdAdInfo)
            }
            if (!isCurrentPage(pageId)) { return }
            playUtil.schedulePlayCheck()
        }

        override fun onLoadInfoFlowAdFail(requestId: String?, pageId: String?, errorMsg: String, errorCode: String, thirdAdInfo: ThirdAdInfo?) {
            if (requestId != null) {
                // Error codes "-112" and "-116" each log their own event and then also AD_SUCCESS.
                // Any other code logs only AD_FAIL.
                if (errorCode == "-112") {
                    adConfigManager.onTopAdEvent(TopAdEventType.AD_BLACK_CLOSE, requestId, thirdAdInfo, errorMsg)
                    adConfigManager.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId, thirdAdInfo)
                } else if (errorCode == "-116") {
                    adConfigManager.onTopAdEvent(TopAdEventType.AD_MATERIAL_NOT_VALID, requestId, thirdAdInfo, errorMsg)
                    adConfigManager.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId, thirdAdInfo)
                } else {
                    adConfigManager.onTopAdEvent(TopAdEventType.AD_FAIL, requestId, thirdAdInfo, errorMsg)
                }
            }
            if (!isCurrentPage(pageId)) { return }
            // The player gets AD_FAIL only for this page, and it may receive a null requestId
            // here.
            playUtil.dispatchTopAdEvent(TopAdEventType.AD_FAIL, requestId, thirdAdInfo)
        }

        override fun onInfoFlowAdShowFail(requestId: String?, pageId: String?, errorMsg: String) {}

        override fun onClickInfoFlowAd(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (!isCurrentPage(pageId)) { return }
            // The keyboard is hidden only when an Activity can be resolved from the RecyclerView's
            // context. The player is notified either way.
            val activity = ContextUtils.getActivity(recyclerView.context)
            if (activity != null) {
                KeyboardUtil.hideKeyboard(activity)
            }
            playUtil.dispatchTopAdEvent(TopAdEventType.AD_CLICK, requestId, thirdAdInfo)
            if (requestId != null) {
                adConfigManager.onTopAdEvent(TopAdEventType.AD_CLICK, requestId, thirdAdInfo)
            }
        }

        override fun onInfoFlowAdClose(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (!isCurrentPage(pageId)) { return }
            if (requestId != null) {
                adConfigManager.onTopAdEvent(TopAdEventType.CLOSE_BTN_CLICK, requestId, thirdAdInfo)
            }
            // The external listener and the player are told of the close even when requestId is
            // null. Only the adConfigManager event needs a non-null id.
            scrollListener?.onAdClose(requestId, pageId)
            playUtil.dispatchTopAdEvent(TopAdEventType.CLOSE_BTN_CLICK, requestId, thirdAdInfo)
        }

        override fun onInfoFlowAdImpressed(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (!isCurrentPage(pageId)) { return }
            if (requestId != null) {
                adConfigManager.onTopAdEvent(TopAdEventType.IMPRESSED, requestId, thirdAdInfo)
            }
        }

        override fun onInfoFlowAdVideoStart(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (!isCurrentPage(pageId)) { return }
            playUtil.dispatchTopAdEvent(TopAdEventType.VIDEO_START, requestId, thirdAdInfo)
        }

        override fun onInfoFlowAdVideoProgress(requestId: String?, pageId: String?, progress: Int) {}

        // The player learns of the end even for a null requestId. The play-end record and the
        // event are kept only for non-null ids.
        override fun onInfoFlowAdVideoEnd(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (!isCurrentPage(pageId)) { return }
            playUtil.dispatchTopAdEvent(TopAdEventType.VIDEO_END, requestId, thirdAdInfo)
            if (requestId != null) {
                adConfigManager.recordVideoAdPlayEnd(requestId)
                adConfigManager.onTopAdEvent(TopAdEventType.VIDEO_END, requestId, thirdAdInfo)
            }
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, but tagPageId is a non-null String. So a null
     * pageId never matches, and a pageId of "a" matches only when tagPageId is "a".
     */
    fun isCurrentPage(pageId: String?): Boolean {
        return TextUtils.equals(pageId, tagPageId)
    }

    /**
     * Passes groupId before adPosId, the same order that destroyAd and the destroy methods receive
     * them in.
     */
    fun removeAdListener(groupId: String?, adPosId: String?) {
        adViewModel.adController.unregisterListener(groupId, adPosId, adListener)
    }

    /**
     * Only forwards the activity and both ids to the ad controller's finish method.
     */
    fun preloadAd(activity: Activity?, groupId: String?, adPosId: String?) {
        adViewModel.adController.finish(activity, groupId, adPosId)
    }

    /**
     * Passes sdRequestId as it is, possibly null, with no "-1" substitute as in releaseAd.
     */
    fun isBindView(adConfig: InfoFlowAdConfig): Boolean {
        val adPosId = adConfig.toponAdPosId
        val groupId = adConfig.mddPlacementId
        val requestId = adConfig.sdRequestId
        return adViewModel.isBindViewByRequestId(adPosId, groupId, requestId)
    }

    /**
     * Looks up the ThirdAdInfo by the same pos, group and request id triple that isBindView uses.
     * It may return null.
     */
    fun getThirdAdInfo(adConfig: InfoFlowAdConfig): ThirdAdInfo? {
        val adPosId = adConfig.toponAdPosId
        val groupId = adConfig.mddPlacementId
        val requestId = adConfig.sdRequestId
        return adViewModel.getThirdAdInfoByRequestId(adPosId, groupId, requestId)
    }
}
