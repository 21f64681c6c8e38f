/*
 * Connects a waterfall-style RecyclerView feed to an info-flow ad view model. It inserts ad items
 * into the list, requests ads for the items in the visible range, and passes ad callbacks to a log
 * tracker and an optional status callback. Construction registers listeners on the view model and
 * the RecyclerView. initAd builds the horizontal and vertical ad processors and attaches the
 * shared infoFlowAdListener, and loadStaggeredAds then requests ads for visible items.
 * destroyStaggeredAds and releaseStaggeredAds collect request ids from list items and hand them
 * back to the view model. onDestroy undoes the registrations using the ad ids and mdd id saved by
 * the last initAd that got past its checks.
 */
package com.veldato.maiduidui.controller.ad.staggered

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import app.callback.PlayControl
import common.ContextUtils
import app.common.DebugLog2
import app.common.VideoScrollPlayer
import app.feed.InfoFlowAdStrategy
import app.feed.StaggeredInfoFlowAdStrategy
import app.util5.KeyboardUtil

import ad.reward.TopAdListener
import ad.shortvideo.pendant.InfoFlowAdConfig

import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdListener
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

/**
 * 瀑布流自动广告展示控制器 - 处理瀑布流广告的加载、销毁、位置追踪和回调
 *
 * @param activity Activity 实例
 * @param tagPageId 页面标识
 * @param recyclerView RecyclerView 实例
 * @param adConfigProvider 广告日志追踪器的配置提供者
 * @param adStatusCallback 广告状态回调
 */
class StaggeredAdAutoShowController(
    private val activity: BaseActivity?,
    private val tagPageId: String,
    val recyclerView: RecyclerView,
    adConfigProvider: InfoFlowAdLogController.AdConfigProvider,
    /** 广告状态回调 */
    var adStatusCallback: AdStatusCallback?,
) {
    companion object {
        const val TAG = "StaggeredAdAutoShowController"
    }

    /** 滚动处理器 */
    var scrollHandler: VideoScrollPlayer? = null

    /** 瀑布流策略 */
    private var waterfallHelper: InfoFlowAdStrategy? = null

    /**
     * Both values are passed unchanged as the first two arguments of injectAds in
     * insertStaggeredAds. They stay null until the caller assigns them.
     */
    var sensorsType: Int? = null
    var sensorsId: String? = null

    /** 广告日志追踪 */
    val infoFlowAdTracker: InfoFlowAdLogController =
        InfoFlowAdLogController()

    /** 当前 Mdd placement id */
    private var currentMddId: String? = null

    /**
     * These hold the ad ids used for the most recent processor build in initAd. The next initAd
     * compares against them to detect a switch, and onDestroy uses them to unregister and finish.
     * They stay null if initAd never gets past its preconditions.
     */
    private var lastHorizontalAdPid: String? = null
    private var lastVerticalAdPid: String? = null
    private var pendingMode: Int? = null

    /** 获取信息流ViewModel */
    private val infoFlowAdViewModel: InfoFlowAdViewModel by lazy {
        // With an activity, ViewModelProviders returns the instance stored for that activity, so
        // other holders of the same activity see the same view model. Without one, a new unshared
        // instance is created. The first access happens in init.
        activity?.let {
            ViewModelProviders.of(it).get(InfoFlowAdViewModel::class.java)
        } ?: InfoFlowAdViewModel()
    }

    /** 广告加载/销毁/释放监听 */
    private val dataListener = object :
        InfoFlowAdViewModel.ReceiveInfoFlowAdDataListener {
        /**
         * 广告已暂停
         *  @param requestId
         */
        override fun onInfoFlowAdPaused(
            requestId: String,
            thirdAdInfo: ThirdAdInfo?
        ) {

        }


        /**
         * 信息流广告释放
         * @param requestIds 信息流广告请求id集合
         */
        override fun onInfoFlowAdReleased(requestIds: List<String>) {
            // Every released request id is passed to the tracker's clearRequest, one call per id.
            // An empty list does nothing.
            requestIds.forEach { requestId ->
                infoFlowAdTracker.clearRequest(requestId)
            }
        }

        /**
         * 信息流广告销毁
         * @param requestIds 信息流广告请求id集合
         */
        override fun onInfoFlowAdDestroyed(requestIds: List<String>) {
            // Destroyed ids get the same per-id clearRequest handling as released ones.
            requestIds.forEach { requestId ->
                infoFlowAdTracker.clearRequest(requestId)
            }
        }
    }

    /** RecyclerView 子 View 生命周期回调 */
    private val childAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            // Children implementing PlayControl get start() on every attach, including when a
            // recycled view scrolls back into the window.
            override fun onChildViewAttachedToWindow(view: View) {
                if (view is PlayControl) {
                    view.start()
                }
            }

            /**
             * 子View 离开该RecyclerView，通知子View广告已离开
             */
            override fun onChildViewDetachedFromWindow(view: View) {
                if (view is TopAdListener) {
                    view.removedData
                }
            }
        }

    /** RecyclerView 滚动监听 */
    private val scrollerListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            // Scroll state changes and scroll deltas are forwarded only while scrollHandler is
            // set. After onDestroy nulls it, both forwards do nothing.
            scrollHandler?.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            scrollHandler?.onScrolled(recyclerView, dx, dy)
        }
    }

    /**
     * The tracker gets its config provider before any listener is added, so events that arrive
     * after construction can use it. These registrations are removed again in onDestroy.
     */
    init {
        infoFlowAdTracker.setAdConfigProvider(adConfigProvider)

        infoFlowAdViewModel.addReceiveInfoFlowAdDataListener(dataListener)
        recyclerView.addOnChildAttachStateChangeListener(childAttachStateChangeListener)
        recyclerView.addOnScrollListener(scrollerListener)
    }

    /** 信息流广告事件监听器 */
    private val infoFlowAdListener = object : InfoFlowAdListener {
        /**
         * 广告加载成功
         *
         * @param requestId 请求 ID
         * @param tagPageId 页面标识
         * @param isBaseAdReplace 是否替换了基础广告
         * @param thirdAdInfo 第三方广告信息
         */
        override fun onLoadInfoFlowAdSuccess(
            requestId: String?,
            tagPageId: String?,
            isBaseAdReplace: Boolean,
            thirdAdInfo: ThirdAdInfo?
        ) {
            // AD_SUCCESS is recorded before the page check, so successes from any page reach the
            // tracker. It is skipped when isBaseAdReplace is true. For example, (r1, otherPage,
            // false) records AD_SUCCESS for r1 and then returns at the page check without
            // notifying adStatusCallback.
            requestId?.let {
                //上报基础广告加载成功
                if (!isBaseAdReplace) {
                    infoFlowAdTracker.onTopAdEvent(
                        TopAdEventType.AD_SUCCESS,
                        it,
                        thirdAdInfo
                    )
                }
            }
            // The remaining steps run only for callbacks tagged with this controller's page id. A
            // null tagPageId never matches, because this controller's tagPageId is non-null.
            if (!isTagPage(tagPageId)) return

            DebugLog2.printMessage(
                TAG,
                "加载广告成功, requestId:$requestId, adController:${infoFlowAdViewModel.adController.hashCode()} -  ${this@StaggeredAdAutoShowController.tagPageId}"
            )

            requestId?.let {
                adStatusCallback?.onAdStatusChanged(it, 2)
            }
        }

        override fun onStartLoadInfoFlow(
            requestId: String,
            pageId: String,
            thirdAdInfo: ThirdAdInfo?
        ) {
            // Unlike load success, the AD_LOAD event is filtered by page before it is recorded.
            if (!isTagPage(pageId)) return
            infoFlowAdTracker.onTopAdEvent(
                TopAdEventType.AD_LOAD, requestId, thirdAdInfo
            )
        }

        /**
         * 广告视频播放进度回调
         * @param requestId 请求ID
         * @param tagPageId 页面标识
         * @param playedTime 广告视频已播放的时长
         */
        override fun onInfoFlowAdVideoProgress(
            requestId: String?,
            tagPageId: String?,
            playedTime: Int
        ) {
        }

        /**
         * 接收到自动参选信息流广告
         *
         * @param requestId 请求 ID
         * @param tagPageId 页面标识
         * @param isVideoAd 是否为视频广告
         * @param videoDuration 视频时长
         * @param thirdAdInfo 第三方广告信息
         */
        override fun receiveInfoFlowAd(
            requestId: String?,
            tagPageId: String?,
            isVideoAd: Boolean,
            videoDuration: Long,
            thirdAdInfo: ThirdAdInfo?
        ) {
            // For a video ad, the flag and the duration are stored; the duration is stored as a
            // string, so 15000L becomes "15000". For a non-video ad, both entries are removed, so
            // a request id that earlier carried a video ad loses them.
            if (!isTagPage(tagPageId)) return
            requestId?.let {
                if (isVideoAd) {
                    infoFlowAdTracker.recordVideoAdFlag(it)
                    infoFlowAdTracker.recordVideoAdDuration(
                        it,
                        videoDuration.toString()
                    )
                } else {
                    infoFlowAdTracker.removeVideoAdFlag(it)
                    infoFlowAdTracker.removeVideoAdDuration(it)
                }
                // The third-party info and the play time are recorded for both video and non-video
                // ads once the page matches.
                infoFlowAdTracker.recordThirdAdInfo(it, thirdAdInfo)
                infoFlowAdTracker.recordPlayTime(it)
            }
        }

        /**
         * 信息流自动参选广告关闭 - 不喜欢广告
         * @param requestId 信息流广告请求id
         * @param tagPageId 页面标识
         * @param thirdAdInfo 第三方广告信息
         */
        override fun onInfoFlowAdClose(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?
        ) {
            if (!isTagPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告点击不喜欢, requestId:$requestId, onDisLikeCloseBtnClick"
            )
            // The dislike status is sent to adStatusCallback before CLOSE_BTN_CLICK is recorded.
            // Both steps are skipped when requestId is null.
            requestId?.let {
                adStatusCallback?.onAdStatusChanged(it, 4)
                infoFlowAdTracker.onTopAdEvent(
                    TopAdEventType.CLOSE_BTN_CLICK,
                    it,
                    thirdAdInfo,
                )
            }
        }

        /**
         * 信息流广告点击
         * @param requestId 信息流广告请求id
         * @param tagPageId 页面标识
         * @param thirdAdInfo 第三方广告信息
         */
        override fun onClickInfoFlowAd(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?
        ) {
            if (!isTagPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告点击, requestId:$requestId, onClickInfoFlowAd"
            )
            // The keyboard is hidden through the activity resolved from the RecyclerView's
            // context. If no activity is found, this step is skipped and the click is still
            // recorded.
            ContextUtils.getActivity(recyclerView.context)?.let {
                KeyboardUtil.hideKeyboard(it)
            }
            requestId?.let {
                infoFlowAdTracker.onTopAdEvent(
                    TopAdEventType.AD_CLICK,
                    it,
                    thirdAdInfo
                )
            }
        }

        override fun onInfoFlowAdVideoStart(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?
        ) {
            if (!isTagPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告视频开始, requestId:$requestId, onInfoFlowAdVideoStart"
            )
        }

        override fun onInfoFlowAdVideoEnd(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?
        ) {
            if (!isTagPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告视频结束, requestId:$requestId, onInfoFlowAdVideoEnd"
            )
            // The play end is recorded on the tracker before the VIDEO_END event for the same
            // request id.
            requestId?.let {
                infoFlowAdTracker.recordVideoAdPlayEnd(it)
            }
            requestId?.let {
                infoFlowAdTracker.onTopAdEvent(
                    TopAdEventType.VIDEO_END,
                    it,
                    thirdAdInfo
                )
            }
        }

        /**
         * 信息流广告展示
         * @param requestId 信息流广告请求id
         * @param tagPageId 页面标识
         * @param thirdAdInfo 第三方广告信息
         */
        override fun onInfoFlowAdImpressed(
            requestId: String?,
            tagPageId: String?,
            thirdAdInfo: ThirdAdInfo?
        ) {
            // Impressions for other pages are dropped before logging, so IMPRESSED is recorded
            // only for this page.
            if (!isTagPage(tagPageId)) return
            DebugLog2.printMessage(
                TAG,
                "广告展示成功, requestId:$requestId "
            )
            requestId?.let {
                infoFlowAdTracker.onTopAdEvent(
                    TopAdEventType.IMPRESSED,
                    it,
                    thirdAdInfo
                )
            }
        }

        /**
         * 信息流广告展示失败回调
         * @param requestId 请求 ID
         * @param tagPageId 页面标识
         * @param errorMsg 失败原因
         */
        override fun onInfoFlowAdShowFail(
            requestId: String?,
            tagPageId: String?,
            errorMsg: String,
        ) {

        }

        /**
         * 加载信息流广告失败
         *
         * @param requestId 请求 ID
         * @param tagPageId 页面标识
         * @param errorMsg 错误信息
         * @param errorCode 错误码
         * @param thirdAdInfo 第三方广告信息
         */
        override fun onLoadInfoFlowAdFail(
            requestId: String?,
            tagPageId: String?,
            errorMsg: String,
            errorCode: String,
            thirdAdInfo: ThirdAdInfo?
        ) {
            // Failure events go to the tracker before the page check, as with load success. Codes
            // "-112" and "-116" each record their own event with errorMsg, followed by AD_SUCCESS.
            // Code "-9983" records nothing. Any other code records AD_FAIL with errorMsg. A null
            // requestId skips all of this.
            requestId?.let {
                when (errorCode) {
                    "-112" -> {
                        infoFlowAdTracker.onTopAdEvent(
                            TopAdEventType.AD_BLACK_CLOSE,
                            it,
                            thirdAdInfo,
                            errorMsg
                        )
                        infoFlowAdTracker.onTopAdEvent(
                            TopAdEventType.AD_SUCCESS,
                            it,
                            thirdAdInfo
                        )
                    }

                    "-116" -> {
                        infoFlowAdTracker.onTopAdEvent(
                            TopAdEventType.AD_MATERIAL_NOT_VALID,
                            it,
                            thirdAdInfo,
                            errorMsg
                        )
                        infoFlowAdTracker.onTopAdEvent(
                            TopAdEventType.AD_SUCCESS,
                            it,
                            thirdAdInfo
                        )
                    }
                    "-9983" -> {
                        //无效的广告回调
                    }
                    else -> {
                        infoFlowAdTracker.onTopAdEvent(
                            TopAdEventType.AD_FAIL,
                            it,
                            thirdAdInfo,
                            errorMsg
                        )
                    }
                }
            }
          
            // Only failures for this page reach adStatusCallback and the log. A "-9983" failure
            // from loadAdConfig still gets status 3 here, because it is raised with this
            // controller's tagPageId.
            if (!isTagPage(tagPageId)) return

            requestId?.let {
                adStatusCallback?.onAdStatusChanged(it, 3)
            }
            DebugLog2.printMessage(
                TAG,
                "加载广告失败, requestId:$requestId, errorMsg:$errorMsg"
            )
        }
    }

    /** 广告状态变化回调接口 */
    interface AdStatusCallback {
        /**
         * 广告状态变化
         *
         * @param adRequestId 瀑布流广告请求 ID
         * @param status 广告状态: 2=广告加载成功, 3=加载广告失败, 4=点击不喜欢
         */
        fun onAdStatusChanged(adRequestId: String, status: Int)
    }

    /**  瀑布流广告插入 */
    fun insertStaggeredAds(list: List<WaterfallStreamItemModel>): List<WaterfallStreamItemModel> {
        // getWaterfallHelper copies the view model's current interval, first position, ids and
        // page onto the strategy before injectAds. This means the inserted ads follow the latest
        // settings.
        DebugLog2.printMessage(TAG, "瀑布流列表计算插入广告数据")

        return getWaterfallHelper().injectAds(
            sensorsType,
            sensorsId,
            infoFlowAdViewModel.staggeredSensorsData,
            list
        )
    }

    /**  destroy */
    fun destroyStaggeredAds(data: List<WaterfallStreamItemModel>?) {
        // For null data, collectAdRequestIds returns null and both containsKey checks fail, so
        // nothing is destroyed, but the strategy is still cleared. For example, with horizontal
        // pid "h" and items holding request ids r1 and r2 under "h", this calls
        // destroyInfoFlowAd("h", mddId, [r1, r2]).
        val adRequestIds = collectAdRequestIds(data)
        val horizontalAdPid = infoFlowAdViewModel.staggeredHorizontalAdPid
        if (horizontalAdPid != null && adRequestIds?.containsKey(horizontalAdPid) == true) {
            // 销毁广告
            infoFlowAdViewModel.destroyInfoFlowAd(
                horizontalAdPid,
                infoFlowAdViewModel.staggeredMddId,
                adRequestIds[horizontalAdPid]
            )
        }

        // The vertical pid is handled exactly like the horizontal one, using its own request id
        // list from the same map.
        val verticalAdPid = infoFlowAdViewModel.staggeredVerticalAdPid
        if (verticalAdPid != null && adRequestIds?.containsKey(verticalAdPid) == true) {
            // 销毁广告
            infoFlowAdViewModel.destroyInfoFlowAd(
                verticalAdPid,
                infoFlowAdViewModel.staggeredMddId,
                adRequestIds[verticalAdPid]
            )
        }

        // 清理内部状态
        getWaterfallHelper().clear()
    }

    /** 收集广告请求 ID */
    private fun collectAdRequestIds(
        data: List<WaterfallStreamItemModel>?
    ): Map<String, List<String>>? {
        // Null data gives a null map. Otherwise each item is sorted by its config's toponAdPosId2
        // into the horizontal list or the vertical list. An item whose ad id equals both pids is
        // added to both lists.
        var requestWebIds = data?.let {
            val requestWebIdsHorizontal: MutableList<String> =
                ArrayList()
            val requestWebIdsVertical: MutableList<String> = ArrayList()

            data?.forEach { it ->
                // 只处理横版/竖版瀑布流广告条目
                if (it.styleType == -10001 || it.styleType == -10002) {
                    // Items with styleType -10001 or -10002 whose staggeredAdConfig has retryCount
                    // 4 are skipped entirely. Items without a config add nothing.
                    val awardConfig = it.staggeredAdConfig
                    if (awardConfig != null && awardConfig.retryCount == 4) {
                        return@forEach
                    }
                    val adConfig = it.staggeredAdConfig
                    if (adConfig != null) {
                        // 横版
                        val horizontalPid =
                            infoFlowAdViewModel.staggeredHorizontalAdPid
                        // Only configs whose toponAdPosId2 equals the current pid contribute, and
                        // a null sdRequestId2 adds nothing. A null pid from the view model never
                        // matches.
                        if (horizontalPid != null && adConfig.toponAdPosId2 == horizontalPid) {
                            adConfig.sdRequestId2?.let { reqId ->
                                requestWebIdsHorizontal.add(reqId)
                            }
                        }
                        // 竖版
                        val verticalPid = infoFlowAdViewModel.staggeredVerticalAdPid
                        if (verticalPid != null && adConfig.toponAdPosId2 == verticalPid) {
                            adConfig.sdRequestId2?.let { reqId ->
                                requestWebIdsVertical.add(reqId)
                            }
                        }
                    }

                }
            }

            // 封装结果
            mutableMapOf<String, List<String>>()
                .apply {
                    // A key is added for each non-null pid even if its list is empty, so callers
                    // can receive an empty id list. If both pids are equal, the vertical put
                    // replaces the horizontal entry, leaving a single key.
                    infoFlowAdViewModel.staggeredHorizontalAdPid?.let { put(it, requestWebIdsHorizontal) }
                    infoFlowAdViewModel.staggeredVerticalAdPid?.let { put(it, requestWebIdsVertical) }
                }

        }


        return requestWebIds
    }


    /**
     * The first call creates a StaggeredInfoFlowAdStrategy from the view model's settings. Later
     * calls keep that instance and push the current settings onto it, so settings changes take
     * effect without rebuilding. Note that the constructor takes tagPageId before the two ad ids,
     * while the setters name them separately.
     */
    fun getWaterfallHelper(): InfoFlowAdStrategy {
        if (waterfallHelper != null) {

            waterfallHelper?.apply {
                setAdInterval(infoFlowAdViewModel.staggeredShowInterval)
                setFirstAdIndex(infoFlowAdViewModel.staggeredFirstAdPosition)
                setGroupId(infoFlowAdViewModel.staggeredMddId)
                setFirstAdTag(infoFlowAdViewModel.staggeredHorizontalAdPid)
                setSecondAdTag(infoFlowAdViewModel.staggeredVerticalAdPid)
                setPageId(tagPageId)
            }
            return waterfallHelper!!

        } else {
            // The trailing false is passed as the last constructor argument; only the first call
            // reaches this branch, because waterfallHelper is never reset to null here.
            waterfallHelper = StaggeredInfoFlowAdStrategy(
                infoFlowAdViewModel.staggeredShowInterval,
                infoFlowAdViewModel.staggeredFirstAdPosition,
                infoFlowAdViewModel.staggeredMddId,
                tagPageId,
                infoFlowAdViewModel.staggeredHorizontalAdPid,
                infoFlowAdViewModel.staggeredVerticalAdPid,
                false,
            )
            return waterfallHelper!!
        }

    }

    /**
     * Nothing happens unless all of these hold: the mdd id is non-empty, the interval or the first
     * position is non-zero, the activity is non-null, and the ad source is non-null. For example,
     * interval 0 with first position 0 returns without touching currentMddId or the last pids.
     */
    fun initAd() {
        if (!infoFlowAdViewModel.staggeredMddId.isNullOrEmpty()) {
            if ((infoFlowAdViewModel.staggeredShowInterval != 0 || infoFlowAdViewModel.staggeredFirstAdPosition != 0) && activity != null) {
                DebugLog2.printMessage(
                    TAG,
                    "瀑布流广告初始化, 首个广告位置:${infoFlowAdViewModel.staggeredFirstAdPosition} 间隔：${infoFlowAdViewModel.staggeredShowInterval}"
                )
                // The previous mdd id is captured before currentMddId is overwritten, so the old
                // processors below are looked up and finished under the id they were created with.
                val lastMddId = currentMddId
                currentMddId = infoFlowAdViewModel.staggeredMddId

                val adSource = infoFlowAdViewModel.staggeredAdSource
                if (adSource != null) {
                    activity?.also {
                        // A null ad mode falls back to 1. The same config, including the AB test
                        // groups for the mdd uuid, is shared by both processors.
                        val adMode = infoFlowAdViewModel.staggeredAdMode
                        val config = ProcessorExtConfig(
                            adMode ?: 1,
                            AbTestStrategy.getTestGroupList(infoFlowAdViewModel.staggeredMddUuid)
                        )

                        // 广告位发生切换时，销毁旧广告位的广告
                        val isHorizontalChanged =
                            infoFlowAdViewModel.staggeredHorizontalAdPid != lastHorizontalAdPid
                        val isVerticalChanged =
                            infoFlowAdViewModel.staggeredVerticalAdPid != lastVerticalAdPid

                        // An old horizontal processor is finished only when the pid changed and
                        // the controller still holds a processor for the old pid under the old mdd
                        // id. On the first call lastHorizontalAdPid is null. A change of mdd id
                        // alone, with the same pids, does not finish anything here.
                        if (isHorizontalChanged && infoFlowAdViewModel.adController.hasProcessor(
                                lastHorizontalAdPid, lastMddId
                            )
                        ) {
                            infoFlowAdViewModel.adController.finish(
                                activity, lastHorizontalAdPid, lastMddId
                            )
                        }

                        // The same switch check is applied to the vertical pid, using the previous
                        // vertical id and the captured mdd id.
                        if (isVerticalChanged && infoFlowAdViewModel.adController.hasProcessor(
                                lastVerticalAdPid, lastMddId
                            )
                        ) {
                            infoFlowAdViewModel.adController.finish(
                                activity, lastVerticalAdPid, lastMddId
                            )
                        }

                        // The last ids are stored before initAndBuildProcessor so that onDestroy and the
                        // next switch check refer to the loaders actually created.
                        lastHorizontalAdPid = infoFlowAdViewModel.staggeredHorizontalAdPid
                        // The horizontal processor's callback registers infoFlowAdListener only if
                        // it is not already registered for this pid and mdd id. This keeps
                        // repeated initAd calls from adding it twice.
                        infoFlowAdViewModel.adController.initAndBuildProcessor(
                            it,
                            infoFlowAdViewModel.staggeredHorizontalAdPid,
                            infoFlowAdViewModel.staggeredMddId,
                            adSource.toInt(),
                            true,
                            config,
                            {
                                if (!infoFlowAdViewModel.adController.isListenerRegistered(
                                        infoFlowAdViewModel.staggeredHorizontalAdPid,
                                        infoFlowAdViewModel.staggeredMddId,
                                        infoFlowAdListener
                                    )
                                ) {
                                    infoFlowAdViewModel.adController.registerListener(
                                        infoFlowAdViewModel.staggeredHorizontalAdPid,
                                        infoFlowAdViewModel.staggeredMddId,
                                        infoFlowAdListener
                                    )
                                }
                            },
                            {}
                        )
                        // The vertical pid is saved before its processor build, mirroring the
                        // horizontal one, so onDestroy finishes the same pid that was built.
                        lastVerticalAdPid = infoFlowAdViewModel.staggeredVerticalAdPid
                        infoFlowAdViewModel.adController.initAndBuildProcessor(
                            it,
                            infoFlowAdViewModel.staggeredVerticalAdPid,
                            infoFlowAdViewModel.staggeredMddId,
                            adSource.toInt(),
                            true,
                            config,
                            {
                                // When both pids are equal, the vertical callback skips
                                // registration entirely and leaves it to the horizontal callback,
                                // which uses the same pid and mdd pair.
                                if (infoFlowAdViewModel.staggeredHorizontalAdPid != infoFlowAdViewModel.staggeredVerticalAdPid) {
                                    if (!infoFlowAdViewModel.adController.isListenerRegistered(
                                            infoFlowAdViewModel.staggeredVerticalAdPid,
                                            infoFlowAdViewModel.staggeredMddId,
                                            infoFlowAdListener
                                        )
                                    ) {
                                        infoFlowAdViewModel.adController.registerListener(
                                            infoFlowAdViewModel.staggeredVerticalAdPid,
                                            infoFlowAdViewModel.staggeredMddId,
                                            infoFlowAdListener
                                        )
                                    }
                                }
                            },
                            {}
                        )
                    }
                }
            }
        }
    }

    /** 设置广告日志追踪器的 TabInfo */
    fun setTabInfo(
        logCategory: String,
        sysTabUuid: String,
        virtualTabUuid: String,
        actualTabUuid: String
    ) {
        // These four values are stored on the tracker as given, with no checks; later tracker
        // events read them from there.
        infoFlowAdTracker.logPageId = logCategory
        infoFlowAdTracker.channelId = sysTabUuid
        infoFlowAdTracker.positionId = virtualTabUuid
        infoFlowAdTracker.sourceId = actualTabUuid
    }


    /** 加载瀑布流广告 */
    fun loadStaggeredAds(
        width: Int,
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int,
        list: List<WaterfallStreamItemModel>
    ) {
        // 获取可见区域内的广告配置列表
        val adConfigList = getWaterfallHelper().getAdConfigsInRange(firstVisibleItemPosition, lastVisibleItemPosition,list)

        // A null or empty config list for the given range logs both positions and returns without
        // requesting anything.
        if (adConfigList.isNullOrEmpty()) {
            DebugLog2.printMessage(
                TAG,
                "当前区域没有瀑布流广告  $firstVisibleItemPosition $lastVisibleItemPosition"
            )
            return
        }

        // Each config goes through loadAdConfig's checks on its own, so one skipped config does
        // not stop the rest.
        adConfigList.forEach { adConfig ->
            loadAdConfig(width, adConfig)
        }
    }

    /** 加载单个广告配置 */
    private fun loadAdConfig(width: Int, adConfig: InfoFlowAdConfig) {
        // A config is skipped without any callback when its mdd id, ad id or request id is null or
        // empty, or when its retryCount is 3.
        if (adConfig.mddPlacementId2.isNullOrEmpty() ||
            adConfig.toponAdPosId2.isNullOrEmpty() ||
            adConfig.sdRequestId2.isNullOrEmpty() || // 验证 requestId 非空
            adConfig.retryCount == 3
        ) {
            DebugLog2.printMessage(
                TAG,
                "跳过加载瀑布流广告, mddPlacementId:${adConfig.mddPlacementId2}, toponAdPosId:${adConfig.toponAdPosId2}, requestId:${adConfig.sdRequestId2} tagPageId $tagPageId"
            )
            return
        }
        // 检查广告位配置
        if (!infoFlowAdViewModel.adController.hasPlatform(
                adConfig.toponAdPosId2, adConfig.mddPlacementId2
            )
        ) {
            // An unknown platform is reported through this controller's own listener with code
            // "-9983". That code records nothing on the tracker, but it still sends status 3 to
            // adStatusCallback for this page.
            infoFlowAdListener.onLoadInfoFlowAdFail(
                adConfig.sdRequestId2,
                tagPageId,
                "无效的广告平台",
                "-9983",
                null
            )
            DebugLog2.printMessage(
                TAG,
                "加载瀑布流广告失败, error:无效的广告平台"
            )
            return
        }
        // 检查广告位是否正在使用中
        if (infoFlowAdViewModel.isBindViewByRequestId(
                adConfig.toponAdPosId2,
                adConfig.mddPlacementId2,
                adConfig.sdRequestId2

            )
        ) {
            // A request id already bound to a view for this ad id and mdd id is not requested
            // again. This is what keeps repeated loads over the same visible range from
            // re-requesting ads that are already shown.
            DebugLog2.printMessage(
                TAG,
                "广告位是否正在使用中, 跳过加载瀑布流广告, mddPlacementId:${adConfig.mddPlacementId2}, toponAdPosId:${adConfig.toponAdPosId2}, requestId:${adConfig.sdRequestId2} tagPageId $tagPageId"
            )
            return
        }
        // 加载广告
        infoFlowAdViewModel.adController.requestAd(
            adConfig.sdRequestId2,
            adConfig.toponAdPosId2,
            adConfig.mddPlacementId2,
            tagPageId,
            width,
            0
        )
        // The request passes the caller's width and a fixed 0 as its last argument. The log is
        // written after requestAd returns.
        DebugLog2.printMessage(
            TAG,
            "加载瀑布流广告, mddPlacementId:${adConfig.mddPlacementId2}, toponAdPosId:${adConfig.toponAdPosId2}, requestId:${adConfig.sdRequestId2}" + "， width:$width tagPageId $tagPageId"
        )

    }

    /**
     * onDestroy
     */
    fun onDestroy() {
        // Teardown uses the pids and currentMddId from the last initAd that got past its checks.
        // If initAd never did, these are null and are passed as null to every call below.
        DebugLog2.printMessage(
            TAG, "onDestroy 移除所有瀑布流相关"
        )
        // The listener is unregistered before the processors are finished, for both the horizontal
        // and the vertical pid.
        infoFlowAdViewModel.adController.unregisterListener(
            lastHorizontalAdPid,
            currentMddId,
            infoFlowAdListener
        )
        infoFlowAdViewModel.adController.unregisterListener(
            lastVerticalAdPid,
            currentMddId,
            infoFlowAdListener
        )
        infoFlowAdViewModel.adController.finish(
            activity,
            lastHorizontalAdPid,
            currentMddId
        )
        infoFlowAdViewModel.adController.finish(
            activity,
            lastVerticalAdPid,
            currentMddId
        )
        // Removing the RecyclerView and view model listeners drops their references to this
        // controller. Without this, the lazily scoped view model could keep calling dataListener
        // after the page is gone.
        recyclerView.removeOnChildAttachStateChangeListener(childAttachStateChangeListener)
        recyclerView.removeOnScrollListener(scrollerListener)
        infoFlowAdViewModel.removeReceiveInfoFlowAdDataListener(dataListener)
        infoFlowAdTracker.setAdConfigProvider(null)
        // With adStatusCallback and scrollHandler nulled, any later callback or scroll event that
        // still arrives finds no receiver and does nothing.
        adStatusCallback = null
        scrollHandler = null

    }

    /**  release */
    fun releaseStaggeredAds(data: List<WaterfallStreamItemModel>?) {
        // This mirrors destroyStaggeredAds step for step but calls releaseInfoFlowAd. The strategy
        // is cleared afterwards even when data is null and nothing is released.
        DebugLog2.printMessage(TAG, "releaseStaggered 销毁所有瀑布流广告")
        val adRequestIds = collectAdRequestIds(data)

        val horizontalAdPid = infoFlowAdViewModel.staggeredHorizontalAdPid
        if (horizontalAdPid != null && adRequestIds?.containsKey(horizontalAdPid) == true) {
            // 释放广告
            infoFlowAdViewModel.releaseInfoFlowAd(
                horizontalAdPid,
                infoFlowAdViewModel.staggeredMddId,
                adRequestIds[horizontalAdPid]
            )
        }

        val verticalAdPid = infoFlowAdViewModel.staggeredVerticalAdPid
        if (verticalAdPid != null && adRequestIds?.containsKey(verticalAdPid) == true) {
            // 释放广告
            infoFlowAdViewModel.releaseInfoFlowAd(
                verticalAdPid,
                infoFlowAdViewModel.staggeredMddId,
                adRequestIds[verticalAdPid]
            )
        }

        // 清理内部状态
        getWaterfallHelper().clear()
    }

    /**
     * TextUtils.equals compares by content and treats two nulls as equal. Since tagPageId is
     * non-null here, a null target always gives false.
     */
    private fun isTagPage(target: String?): Boolean {
        return TextUtils.equals(target, tagPageId)
    }
}
