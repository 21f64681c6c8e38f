/*
 * Links one page's feed ads to event tracking and to list auto-play. initAd builds the ad
 * controller's processor and gives it a block that registers infoFlowListener. That listener turns
 * load, impression, click, close and video callbacks into tracker events and
 * ListAutoPlayController notifications. Most callbacks are dropped when their tagPageId is not
 * this controller's tagPageId, but load success and failure are tracked first. A second listener
 * on the view model clears tracker state when ads are released or destroyed, and onDestroy
 * detaches it along with the tracker's config provider.
 */
package com.veldato.maiduidui.controller.auto

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdListener
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

import ad.reward.TopAdListener

import ad.shortvideo.pendant.InfoFlowAdConfig

import app.account.LifecycleListener

import app.common.DebugLog2
import app.common.ListAutoPlayController

import app.util5.KeyboardUtil

class InfoFlowAdAutoShowController2(
    private val activity: BaseActivity?,
    private val adViewModel: InfoFlowAdViewModel,
    val playUtil: ListAutoPlayController,
    adConfigProvider: InfoFlowAdLogController.AdConfigProvider,
    val tagPageId: String,
) : LifecycleListener {
    /**
     * Holds per-request tracking state keyed by requestId; viewModelListener clears those entries
     * when the view model releases or destroys the matching ads.
     */
    val tracker = InfoFlowAdLogController()

    companion object {
        const val TAG = "InfoFlowAdAutoShowController2"
    }

    /**
     * Every use goes through a null-safe call, so while this is unset, ad events still reach the
     * tracker and playUtil but nothing else.
     */
    var callback: AdViewCallback? = null
        set(callback) {
            field = callback
        }

    interface AdViewCallback {
        fun onAdIndexChanged(firstVisibleItemPosition: Int)

        fun onAdSizeChanged(adJustCardView: ViewGroup?, position: Int, offset: Int)

        fun onAdDisliked(requestId: String?, tagPageId: String?)
    }


    /**
     * Registered in init and removed in onDestroy. Release and destroy both drop all tracker state
     * for each listed id, and pause leaves tracking untouched.
     */
    private val viewModelListener: InfoFlowAdViewModel.ReceiveInfoFlowAdDataListener =
        object : InfoFlowAdViewModel.ReceiveInfoFlowAdDataListener {
            override fun onInfoFlowAdReleased(releaseRequestId: List<String>) {
                for (requestId in releaseRequestId) {
                    tracker.clearRequest(requestId)
                }
            }

            override fun onInfoFlowAdDestroyed(destroyedId: List<String>) {
                for (requestId in destroyedId) {
                    tracker.clearRequest(requestId)
                }
            }

            override fun onInfoFlowAdPaused(requestId: String, thirdAdInfo: ThirdAdInfo?) {

            }
        }


    /**
     * This one object is passed to registerListener in initAd and to each unregisterListener call,
     * so the same instance serves every placement this controller sets up.
     */
    private val infoFlowListener: InfoFlowAdListener = object : InfoFlowAdListener {
        override fun onStartLoadInfoFlow(
            requestId: String,
            tagPageId: String,
            thirdAdInfo: ThirdAdInfo?,
        ) {
            tracker.onTopAdEvent(TopAdEventType.AD_LOAD, requestId, thirdAdInfo)
        }

        override fun onLoadInfoFlowAdSuccess(
            requestId: String?,
            tagPageId: String?,
            isRefresh: Boolean,
            thirdAdInfo: ThirdAdInfo?,
        ) {
            // This runs before the page check, so success is tracked even for requests tagged with
            // another page. A refresh load (isRefresh true) records no second AD_SUCCESS.
            if (!isRefresh && requestId != null) {
                tracker.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId, thirdAdInfo)
            }
            if (!isCurrentPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "加载广告成功, requestId:$requestId, adController:${adViewModel.adController.hashCode()} -  ${tagPageId}"
            )
            // Only loads for this page make the auto-play controller schedule a new check.
            playUtil.scheduleCheck()
        }

        override fun onLoadInfoFlowAdFail(
            requestId: String?,
            tagPageId: String?,
            errorMsg: String,
            errorCode: String,
            thirdAdInfo: ThirdAdInfo?,
        ) {
            // Failures are tracked before the page check. For example, errorCode "-116" records
            // AD_MATERIAL_NOT_VALID and then AD_SUCCESS, while an unlisted code such as "-1"
            // records AD_FAIL alone. Nothing is tracked when requestId is null.
            if (requestId != null) {
                when (errorCode) {
                    "-112" -> {
                        //黑名单广告
                        tracker.onTopAdEvent(
                            TopAdEventType.AD_BLACK_CLOSE,
                            requestId,
                            thirdAdInfo,
                            errorMsg
                        )
                        //广告由于黑名单吞掉的广告逻辑上算作是广告成功
                        tracker.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId, thirdAdInfo)
                    }
                    "-116" -> {
                        //广告素材不合法
                        tracker.onTopAdEvent(
                            TopAdEventType.AD_MATERIAL_NOT_VALID,
                            requestId,
                            thirdAdInfo,
                            errorMsg
                        )
                        //素材不合法吞掉的广告同样算作是广告成功
                        tracker.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId, thirdAdInfo)
                    }
                    else -> {
                        tracker.onTopAdEvent(
                            TopAdEventType.AD_FAIL,
                            requestId,
                            thirdAdInfo,
                            errorMsg
                        )
                    }
                }
            }
            if (!isCurrentPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "加载广告失败, requestId:$requestId, errorMsg:${errorMsg}"
            )
            // playUtil gets AD_FAIL for every failure on this page, including the two codes that
            // the tracker counts as success.
            playUtil.notifyTopOnAdEvent(TopAdEventType.AD_FAIL, requestId, thirdAdInfo)
        }

        override fun onInfoFlowAdShowFail(
            requestId: String?,
            tagPageId: String?,
            errorMsg: String,
        ) {
        }

        override fun onInfoFlowAdImpressed(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?,
        ) {
            if (!isCurrentPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告展示成功, requestId:${requestId} ")

            // A null requestId skips tracking but has already been logged above.
            requestId?.let {
                tracker.onTopAdEvent(TopAdEventType.IMPRESSED, it, thirdAdInfo)
            }
        }

        override fun onInfoFlowAdClose(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?,
        ) {
            if (!isCurrentPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告点击不喜欢, requestId:$requestId, onDisLikeCloseBtnClick"
            )
            // The order is tracker event, then the host callback with both ids, then playUtil. The
            // callback still fires when requestId is null.
            requestId?.let {
                tracker.onTopAdEvent(TopAdEventType.CLOSE_BTN_CLICK, it, thirdAdInfo)
            }
            callback?.onAdDisliked(requestId, tagPageId)
            playUtil.notifyTopOnAdEvent(TopAdEventType.CLOSE_BTN_CLICK, requestId, thirdAdInfo)
        }

        override fun onClickInfoFlowAd(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?,
        ) {
            if (!isCurrentPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告点击, requestId:$requestId, onClickInfoFlowAd"
            )
            // The keyboard is hidden before the click is passed on, and playUtil hears of the
            // click before the tracker records it.
            activity?.let { KeyboardUtil.hideKeyboard(it) }
            playUtil.notifyTopOnAdEvent(TopAdEventType.AD_CLICK, requestId, thirdAdInfo)
            requestId?.let {
                tracker.onTopAdEvent(TopAdEventType.AD_CLICK, it, thirdAdInfo)
            }
        }

        override fun onInfoFlowAdVideoStart(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?,
        ) {
            if (!isCurrentPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告视频开始, requestId:$requestId, onInfoFlowAdVideoStart"
            )
            // Video start only goes to playUtil; the tracker records no start event here.
            playUtil.notifyTopOnAdEvent(TopAdEventType.VIDEO_START, requestId, thirdAdInfo)

        }

        override fun onInfoFlowAdVideoProgress(
            requestId: String?,
            tagPageId: String?,
            progress: Int,
        ) {}

        override fun onInfoFlowAdVideoEnd(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?,
        ) {
            if (!isCurrentPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告视频结束, requestId:$requestId, onInfoFlowAdVideoEnd"
            )
            playUtil.notifyTopOnAdEvent(TopAdEventType.VIDEO_END, requestId, thirdAdInfo)
            // recordVideoAdPlayEnd is stored before the VIDEO_END event is tracked, and both are
            // skipped for a null requestId, while playUtil is told either way.
            if (requestId != null) {
                tracker.recordVideoAdPlayEnd(requestId)
                tracker.onTopAdEvent(TopAdEventType.VIDEO_END, requestId, thirdAdInfo)
            }
        }

        override fun receiveInfoFlowAd(
            requestId: String?,
            tagPageId: String?,
            isVideo: Boolean,
            duration: Long,
            thirdAdInfo: ThirdAdInfo?,
        ) {
            if (!isCurrentPage(tagPageId)) return
            // For a video ad the flag and duration are recorded, with duration kept as text
            // (15000L becomes "15000"). For a non-video ad, any flag and duration left under the
            // same requestId are removed. playUtil gets IMPRESSED from this callback, whereas the
            // tracker's IMPRESSED comes from onInfoFlowAdImpressed.
            requestId?.let {
                if (isVideo) {
                    //记录视频广告
                    tracker.recordVideoAdFlag(requestId)
                    tracker.recordVideoAdDuration(requestId, duration.toString())
                } else {
                    //移除视频广告的播放打点
                    tracker.removeVideoAdFlag(requestId)
                    tracker.removeVideoAdDuration(requestId)
                }

                tracker.recordThirdAdInfo(requestId, thirdAdInfo)
                tracker.recordPlayTime(requestId)
                playUtil.notifyTopOnAdEvent(TopAdEventType.IMPRESSED, requestId, thirdAdInfo)
            }
        }
    }

    /**
     * The config provider is set before the view-model listener is added. onDestroy undoes both.
     */
    init {
        tracker.setAdConfigProvider(adConfigProvider)
        this.adViewModel.addReceiveInfoFlowAdDataListener(viewModelListener)
    }

    /**
     * 销毁广告
     */
    fun destroyAd(adConfig: InfoFlowAdConfig?) {
        DebugLog2.printMessage(
            TAG,
            "销毁广告, destroyAd requestId:${adConfig?.sdRequestId}}")
        // Nothing happens when either the config or its sdRequestId is null; otherwise the
        // listener is always unregistered through destroyInfoFlowAds.
        if (adConfig != null) {
            val requestId = adConfig.sdRequestId
            if (requestId != null) {
                destroyInfoFlowAds(adConfig.toponAdPosId, adConfig.mddPlacementId, listOf(requestId))
            }
        }
    }

    /**
     * 销毁广告
     */
    fun destroyAdWithFlag(adConfig: InfoFlowAdConfig?, destroyFlag: Boolean) {
        DebugLog2.printMessage(
            TAG,
            "销毁广告, destroyAd requestId:${adConfig?.sdRequestId}}")
        // Same guard as destroyAd, but whether the listener is unregistered is left to
        // destroyFlag.
        if (adConfig != null) {
            val requestId = adConfig.sdRequestId
            if (requestId != null) {
                destroyInfoFlowAd(adConfig.toponAdPosId, adConfig.mddPlacementId, listOf(requestId),destroyFlag)
            }
        }
    }

    /**
     * 销毁信息流广告
     */
    fun destroyInfoFlowAd(toponAdPosId: String?,
                                   mddPlacementId: String?,
                                   requestList: List<String>?,destroyFlag:Boolean) {
        // With destroyFlag false the listener stays registered for this placement, yet the listed
        // ads are still destroyed.
        if (destroyFlag) {
            adViewModel.adController.unregisterListener(toponAdPosId, mddPlacementId, infoFlowListener)
        }
        if (requestList != null) {
            adViewModel.destroyInfoFlowAd(toponAdPosId, mddPlacementId, requestList)
        }
    }

    /**
     * 销毁信息流广告
     */
    fun destroyInfoFlowAds(toponAdPosId: String?,
                                   mddPlacementId: String?,
                                   requestList: List<String>?) {

        // The listener is unregistered even when requestList is null, in which case no ad is
        // destroyed.
        adViewModel.adController.unregisterListener(toponAdPosId, mddPlacementId, infoFlowListener)
        if (requestList != null) {
            adViewModel.destroyInfoFlowAd(toponAdPosId, mddPlacementId, requestList)
        }
    }

    fun initAd(
        activity: Activity?,
        testGroupId: Int?,
        mddPlacementId: String?,
        toponAdPosId: String?,
        isReleaseOnDestroy: Boolean,
        container: Int,
        autoClick: Int,
    ) {
        // A null activity or an empty placement or position id skips setup silently, so
        // infoFlowListener is never registered and no callbacks arrive.
        if (activity != null &&
            mddPlacementId.isNullOrEmpty().not() &&
            toponAdPosId.isNullOrEmpty().not()
        ) {
            DebugLog2.printMessage(
                TAG,
                "初始化信息流广告CallBack, mddPlacementId:${mddPlacementId}, toponAdPosId:${toponAdPosId}, adController:${adViewModel.adController.hashCode()}"
            )
            // Pairs the container value with the test groups returned for testGroupId.
            val processExtConfig =
                ProcessorExtConfig(
                    container,
                    AbTestStrategy.getTestGroupList(testGroupId)
                )
            adViewModel.adController.initAndBuildProcessor(
                activity,
                toponAdPosId,
                mddPlacementId,
                autoClick,
                isReleaseOnDestroy,
                processExtConfig,
                {
                    // Registration happens only inside this block passed to initAndBuildProcessor.
                    adViewModel.adController.registerListener(toponAdPosId, mddPlacementId, infoFlowListener)
                },
                {

                }
            )
        }
    }
    /**
     * Unregistering infoFlowListener from the ad controller is left to destroyInfoFlowAds,
     * destroyInfoFlowAd with destroyFlag true, or setAdListener.
     */
    override fun onDestroy() {
        adViewModel.removeReceiveInfoFlowAdDataListener(viewModelListener)
        tracker.setAdConfigProvider(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

    }

    /**
     * @param pageId 页面id
     * @return 是否是当前页面
     */
    fun isCurrentPage(pageId: String?): Boolean {
        // TextUtils.equals treats two nulls as equal, but tagPageId is a non-null String, so a
        // null pageId always returns false.
        return TextUtils.equals(pageId, tagPageId)
    }


    fun loadAd(adConfig: InfoFlowAdConfig, adViewWidth: Int, adViewHeight: Int) {
        // All three ids must be non-empty. For example, an empty sdRequestId logs the skip and
        // loads nothing.
        if (adConfig.mddPlacementId.isNullOrEmpty() || adConfig.toponAdPosId.isNullOrEmpty() || adConfig.sdRequestId.isNullOrEmpty()) {
            DebugLog2.printMessage(TAG, "跳过加载信息流广告, mddPlacementId:${adConfig.mddPlacementId}, toponAdPosId:${adConfig.toponAdPosId}, requestId:${adConfig.sdRequestId}")
            return
        }
        // Even with valid ids, a load is issued only when the view model reports a valid platform
        // for this placement pair; otherwise the failure is only logged.
        if (adViewModel.hasValidInfoFlowAdPlatform(adConfig.toponAdPosId, adConfig.mddPlacementId)) {
            DebugLog2.printMessage(TAG, "加载信息流广告, mddPlacementId:${adConfig.mddPlacementId}, toponAdPosId:${adConfig.toponAdPosId}, requestId:${adConfig.sdRequestId}, width:${adViewWidth}, height:${adViewHeight}")
            adViewModel.loadInfoFlowAd(
                adConfig.sdRequestId,
                tagPageId,
                adConfig.toponAdPosId,
                adConfig.mddPlacementId,
                adViewWidth,
                adViewHeight
            )
        }else {
            DebugLog2.printMessage(
                TAG,
                "加载瀑布流广告失败, error:无效的广告平台")
        }
    }


    fun bindAd(activity: Activity?, mddPlacementId: String?, toponAdPosId: String?,) {
        adViewModel.adController.finish(activity, mddPlacementId, toponAdPosId)
    }
    /**
     * 释放广告
     */
    fun releaseAd(adConfig: InfoFlowAdConfig) {
        DebugLog2.printMessage(
            TAG,
            "释放广告, releaseAd mddPlacementId:${adConfig.mddPlacementId}, toponAdPosId:${adConfig.toponAdPosId}, requestId:${adConfig.sdRequestId}}")
        // A null sdRequestId is sent as "-1", so the list passed on always holds exactly one
        // entry.
        adViewModel.releaseInfoFlowAd(
            adConfig.toponAdPosId,
            adConfig.mddPlacementId,
            listOf(adConfig.sdRequestId?:"-1")
        )
    }

    /**
     * 释放广告
     */
    fun releaseAds(mddPlacementId: String, toponAdPosId: String, sdRequestList: List<String>) {
        // An empty list makes no call into the view model.
        if (sdRequestList.isNotEmpty()) {
            adViewModel.releaseInfoFlowAd(
                toponAdPosId,
                mddPlacementId,
                sdRequestList
            )
        }
    }

    fun removeAds(topAdListener: TopAdListener) {
        for (info in topAdListener.removedData) {
            val adConfig = info.adConfig
            // Entries without both an ad view and an ad config are skipped; the others are unbound
            // using their sdRequestId, or "-1" when it is null.
            if (info.adView != null && adConfig != null) {
                DebugLog2.printMessage(
                    TAG,
                    "移除信息流广告, mddPlacementId:${adConfig.mddPlacementId}, toponAdPosId:${"$"}${adConfig.toponAdPosId}, requestId:${adConfig.sdRequestId}, adController:${(adViewModel.adController.hashCode())}"
                )
                adViewModel.adController.unbindAdFromView(adConfig.toponAdPosId,adConfig.mddPlacementId, adConfig.sdRequestId ?: "-1")
            }
        }
    }


    fun onAdIndexChanged(visibleIndex: Int) {
        // The host callback is told of the new index before the auto-play controller gets it as a
        // scroll state.
        callback?.onAdIndexChanged(visibleIndex)
        playUtil?.let {
            playUtil.onScrollState(visibleIndex)
        }
    }

    fun onAdLayoutChanged(recyclerView: ViewGroup?, dx: Int, dy: Int) {
        // The view group and the dx and dy values are passed to the callback as adJustCardView,
        // position and offset, then dx and dy go to playUtil as the scroll delta.
        callback?.onAdSizeChanged(recyclerView, dx, dy)
        playUtil?.onScrolled(dx, dy)
    }

    fun setVideoPlaying(
        isVideoPlaying: Boolean,
        isVisible: Boolean,
    ) {
        // When isVideoPlaying is false, nothing happens whatever the visibility; when it is true,
        // visibility selects onPageShow or onPageHide.
        if (isVideoPlaying) {
            if (isVisible) {
                //原生广告开始播放
                playUtil?.onPageShow()
            } else {
                //原生广告暂停播放
                playUtil?.onPageHide()
            }
        }
    }

    /**
     * 移除广告监听
     */
    fun setAdListener(toponAdPosId: String?, mddPlacementId: String?) {
        // Only unregisters infoFlowListener for the given ids; no ad is released or destroyed.
        adViewModel.adController.unregisterListener(toponAdPosId, mddPlacementId, infoFlowListener)
    }
    /**
     * 是否有绑定
     */
    fun isBindView(adConfig: InfoFlowAdConfig): Boolean {
        // Looks up binding by the config's position id, placement id and sdRequestId, which are
        // passed as they are, nulls included.
        return adViewModel.isBindViewByRequestId(
            adConfig.toponAdPosId,
            adConfig.mddPlacementId,
            adConfig.sdRequestId
        )
    }

    fun getThirdAdInfo(adConfig: InfoFlowAdConfig): ThirdAdInfo? {
        // Uses the same three-id lookup as isBindView and returns whatever the view model holds
        // for that request, possibly null.
        return adViewModel.getThirdAdInfoByRequestId(
            adConfig.toponAdPosId,
            adConfig.mddPlacementId,
            adConfig.sdRequestId
        )
    }


}
