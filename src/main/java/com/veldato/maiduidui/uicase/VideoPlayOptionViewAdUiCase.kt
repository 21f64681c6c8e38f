/*
 * Drives one information-flow ad inside a video play activity. showAd builds an InfoFlowAdConfig
 * from the activity-scoped InfoFlowAdViewModel and asks the ad controller to build a processor and
 * register adListener. It then wraps a reused InfoFlowAdComprehensiveView in a FrameLayout
 * container, attaches that container to the caller's layout and requests a load keyed by
 * instanceId. Controller callbacks are matched to this screen by comparing their pageId with
 * instanceId; they report events through adTracker and start or remove the view. Show and hide
 * animate the container's height and alpha while moving the host through AdViewHost, and the
 * running AnimatorSet is kept as a view tag so resetAdViewState can cancel it.
 */
package com.veldato.maiduidui.uicase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import app.callback2.AdViewHost
import app.callback2.IndexListener
import com.veldato.maiduidui.R
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdListener
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView
import com.veldato.maiduidui.view.InfoFlowAdGroupFullLayout
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel
import ad.shortvideo.pendant.InfoFlowAdConfig
import app.util5.ViewStyleUtils
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.KeyboardUtil
import app.util5.Logger2

/**
 * Holds per-activity ad state. One instance can serve repeated showAd and finishAd cycles, and
 * buildAdContainer reuses the same adView and adContainer across them.
 */
class VideoPlayOptionViewAdUiCase(hostActivity: BaseVideoPlayActivity) {
    companion object {
        const val TAG = "VideoPlayOptionViewAdUiCase"
    }

    val activity = hostActivity
    /**
     * Serves as the pageId passed to loadInfoFlowAd and compared in isSameInstance. It is the host
     * activity's hash code as a string.
     */
    val instanceId = hostActivity.hashCode().toString()
    /**
     * Replaced by initInfoFlowAd on each showAd that finds valid ids. It is read by the tracker's
     * config provider, by the ad view and by removal.
     */
    var adConfig: InfoFlowAdConfig? = null
        private set
    /**
     * Created once by buildAdContainer and then kept. It wraps adView, takes its padding from
     * animateShow and carries the running AnimatorSet under R.id.tag_data_1.
     */
    internal var adContainer: FrameLayout? = null
    private var adView: InfoFlowAdComprehensiveView? = null
    private var layoutCallback: AdViewHost? = null
    private var clickCallback: IndexListener? = null
    /**
     * Set by showAd and reset to -1 by finishAd. animateShow reads it to pick vertical padding,
     * and any value outside 1 to 4 leaves both paddings at 0.
     */
    private var layoutMode = -1
    /**
     * Captured from the player's videoPlayProgress each time loadInfoFlowAd2 passes its id checks.
     */
    private var videoProgress: Int = -1
    private val adTracker = InfoFlowAdLogController()
    /**
     * Scoped to the host activity through ViewModelProviders, so every user on that activity gets
     * the same view model and the same adController.
     */
    private val adViewModel by lazy {
        ViewModelProviders.of(activity).get(InfoFlowAdViewModel::class.java)
    }
    /**
     * Drops tracker state for each request id that the view model reports as released or
     * destroyed; pauses are ignored.
     */
    private val dataListener =
        object : InfoFlowAdViewModel.ReceiveInfoFlowAdDataListener {
            override fun onInfoFlowAdPaused(requestId: String, thirdAdInfo: ThirdAdInfo?) {
            }

            override fun onInfoFlowAdReleased(requestIds: List<String>) {
                requestIds.forEach {
                    adTracker.clearRequest(it)
                }
            }

            override fun onInfoFlowAdDestroyed(requestIds: List<String>) {
                requestIds.forEach {
                    adTracker.clearRequest(it)
                }
            }
        }

    /**
     * Registered with the controller in requestAd once the processor is built, and unregistered in
     * removeAd and destroyAd. Load start, success and failure are reported for any pageId, while
     * impression, click and close act only when the pageId matches instanceId.
     */
    private val adListener =
        object : InfoFlowAdListener {
            override fun onLoadInfoFlowAdSuccess(
                requestId: String?,
                pageId: String?,
                fromCache: Boolean,
                thirdAdInfo: ThirdAdInfo?,
            ) {
                // Results served from cache are not reported as AD_SUCCESS; only fresh loads are.
                if (!fromCache) {
                    requestId?.let {
                        adTracker.onTopAdEvent(TopAdEventType.AD_SUCCESS, it, thirdAdInfo)
                    }
                }
                if (isSameInstance(pageId)) {
                    Logger2.e(
                        TAG,
                        "加载广告成功, requestId:$requestId, adController:${adViewModel.adController.hashCode()} -  $instanceId",
                    )
                    // Starts the view only while the container is attached to a parent, so a
                    // success that arrives after removeAd has detached it leaves the view idle.
                    if (adContainer != null && adContainer?.parent != null) {
                        try {
                            adView?.start()
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
            }

            override fun onLoadInfoFlowAdFail(
                requestId: String?,
                pageId: String?,
                errorMsg: String,
                errorCode: String,
                thirdAdInfo: ThirdAdInfo?,
            ) {
                // Without a request id, no failure event is reported.
                if (requestId != null) {
                    // 黑名单 / 素材未过审 上报广告失败，然后幂等上报广告成功
                    if (errorCode == "-112") {
                        // Codes -112 and -116 each report their own event and then AD_SUCCESS, so
                        // they still count as a completed load.
                        adTracker.onTopAdEvent(TopAdEventType.AD_BLACK_CLOSE, requestId, thirdAdInfo, errorMsg)
                        adTracker.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId, thirdAdInfo)
                    } else if (errorCode == "-116") {
                        adTracker.onTopAdEvent(
                            TopAdEventType.AD_MATERIAL_NOT_VALID,
                            requestId,
                            thirdAdInfo,
                            errorMsg,
                        )
                        adTracker.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId, thirdAdInfo)
                    } else {
                        // Any other error code is reported as AD_FAIL, together with the message.
                        adTracker.onTopAdEvent(TopAdEventType.AD_FAIL, requestId, thirdAdInfo, errorMsg)
                    }
                }
                if (isSameInstance(pageId)) {
                    Logger2.e(TAG, "加载广告失败, requestId:$requestId, errorMsg:$errorMsg")
                }
            }

            override fun receiveInfoFlowAd(
                requestId: String?,
                pageId: String?,
                fromCache: Boolean,
                loadTime: Long,
                thirdAdInfo: ThirdAdInfo?,
            ) {
                isSameInstance(pageId)
            }

            override fun onInfoFlowAdVideoStart(
                requestId: String?,
                pageId: String?,
                thirdAdInfo: ThirdAdInfo?,
            ) {
            }

            override fun onInfoFlowAdVideoEnd(
                requestId: String?,
                pageId: String?,
                thirdAdInfo: ThirdAdInfo?,
            ) {
            }

            override fun onInfoFlowAdVideoProgress(
                requestId: String?,
                pageId: String?,
                progress: Int,
            ) {
            }

            override fun onInfoFlowAdImpressed(
                requestId: String?,
                pageId: String?,
                thirdAdInfo: ThirdAdInfo?,
            ) {
                // Impressions count only for this instance's page, and only when a request id is
                // present.
                if (isSameInstance(pageId)) {
                    Logger2.e(TAG, "广告展示成功, requestId:$requestId ")
                    requestId?.let {
                        adTracker.onTopAdEvent(TopAdEventType.IMPRESSED, it, thirdAdInfo)
                    }
                }
            }

            override fun onClickInfoFlowAd(
                requestId: String?,
                pageId: String?,
                thirdAdInfo: ThirdAdInfo?,
            ) {
                if (isSameInstance(pageId)) {
                    Logger2.e(TAG, "广告点击, requestId:$requestId, onClickInfoFlowAd")
                    // Hides the soft keyboard on each click that belongs to this instance.
                    KeyboardUtil.hideKeyboard(activity)
                    requestId?.let {
                        adTracker.onTopAdEvent(TopAdEventType.AD_CLICK, it, thirdAdInfo)
                    }
                    // Passes 2 to the caller's IndexListener. finishAd and destroy clear this
                    // callback, so clicks after them reach no caller.
                    clickCallback?.onIndexChanged(2)
                }
            }

            override fun onInfoFlowAdShowFail(
                requestId: String?,
                pageId: String?,
                errorMsg: String,
            ) {
            }

            override fun onInfoFlowAdClose(
                requestId: String?,
                pageId: String?,
                thirdAdInfo: ThirdAdInfo?,
            ) {
                // A dislike close is reported to both the tracker and the view; removeAd then
                // releases the ads and detaches the container.
                if (isSameInstance(pageId)) {
                    Logger2.e(TAG, "广告点击不喜欢, requestId:$requestId, onDisLikeCloseBtnClick")
                    requestId?.let {
                        adTracker.onTopAdEvent(TopAdEventType.CLOSE_BTN_CLICK, it, thirdAdInfo)
                    }
                    // A null request id is passed to the view as an empty string.
                    adView?.onTopAdEvent(TopAdEventType.CLOSE_BTN_CLICK, requestId ?: "", thirdAdInfo)
                    removeAd()
                }
            }

            // Fires when the controller starts a load and reports AD_LOAD whatever the pageId.
            override fun onStartLoadInfoFlow(
                requestId: String,
                pageId: String,
                thirdAdInfo: ThirdAdInfo?,
            ) {
                // 上报广告发起
                adTracker.onTopAdEvent(TopAdEventType.AD_LOAD, requestId, thirdAdInfo)
            }
        }

    init {
        // Ignores the request id and returns whichever adConfig is current when the event is
        // logged. destroy clears this provider.
        adTracker.setAdConfigProvider(object : InfoFlowAdLogController.AdConfigProvider {
            override fun findAdConfig(requestId: String): InfoFlowAdConfig? = adConfig
        })
        adTracker.setLogPageId(
            "drama_detail_page",
        )
        // Log info comes from the host's play controller, which may be null when this class is
        // constructed.
        adTracker.setLogInfoProvider(hostActivity.videoPlayController?.logInfoProvider)
        adViewModel.addReceiveInfoFlowAdDataListener(dataListener)
    }

    /**
     * Returns the height used by the show animation. It takes the measured height when it exceeds
     * 10 px, otherwise an estimate from the custom show view, and returns 0 when either view is
     * missing, which makes animateShow skip animating. Example: with the download info hidden the
     * estimate is 69 dp, or 207 px at density 3.
     */
    private fun computeAdHeight(): Int {
        val adView = adView ?: return 0
        val measuredHeight = adView.measuredHeight
        // Heights of 10 px or less are treated as not yet laid out.
        if (measuredHeight > 10) return measuredHeight

        val showView = adView.infoFlowCustomAdShowView ?: return 0
        val titleHeight: Int
        if (showView.textAdDownInfo.visibility == View.VISIBLE) {
            // 布局宽度
            val containerWidth = DisplayUtils.dpToPx(activity, 292f) - DisplayUtils.dpToPx(activity, 12f)
            // Lays out the download-info text at 280 dp (292 minus 12) to get its wrapped height
            // without waiting for a layout pass.
            val measureTitle = ViewStyleUtils.createLayout(showView.textAdDownInfo, containerWidth)
            val paddingTop = showView.textAdDownInfo.paddingTop
            val paddingBottom = showView.textAdDownInfo.paddingBottom
            val textHeight = measureTitle.height + paddingTop + paddingBottom
            // Example: at density 2, a 40 px text block with 8 px of padding above and below gives
            // 136 + 56 = 192 px.
            titleHeight = DisplayUtils.dpToPx(activity, 68f) + textHeight
        } else {
            titleHeight = DisplayUtils.dpToPx(activity, 69f)
        }
        return titleHeight
    }

    /**
     * Returns the container to rest: fully opaque, wrap-content height and no vertical padding. It
     * also cancels any show or hide set stored under R.id.tag_data_1 so that its frame updates
     * stop writing height and alpha; when a set is running, the cancel listeners set wrap-content
     * again.
     */
    private fun resetAdViewState() {
        adContainer?.alpha = 1f
        adContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        adContainer?.setPadding(adContainer?.paddingLeft ?: 0, 0, adContainer?.paddingRight ?: 0, 0)
        val animator = adContainer?.getTag(R.id.tag_data_1) as? AnimatorSet
        animator?.cancel()
    }

    /**
     * Builds or reuses the container and moves it under layout. It first detaches the container
     * from any earlier parent, because a View can have only one parent and addView would throw
     * otherwise.
     */
    private fun attachAdView(layout: FrameLayout) {
        val adContainer = buildAdContainer(activity)
        val parent = adContainer.parent
        if (parent != null) {
            (parent as? ViewGroup)?.removeView(adContainer)
        }
        layout.addView(
            adContainer,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ),
        )
    }

    /**
     * Releases all ads for the current placement and marks the config unprepared. It then resets
     * and empties the container, detaches it from its host and unregisters adListener. The request
     * id list falls back to "-1" when sdRequestId is null.
     */
    private fun removeAd() {
        adConfig?.let {
            adViewModel.adController.releaseAllAds(
                it.toponAdPosId,
                it.mddPlacementId,
                listOf(it.sdRequestId ?: "-1"),
            )
            it.isPrepared = false
        }
        resetAdViewState()
        // adView leaves the container but stays in its field, so the next buildAdContainer reuses
        // it.
        adContainer?.removeView(adView)
        (adContainer?.parent as? ViewGroup)?.removeView(adContainer)
        adViewModel.adController.unregisterListener(
            adConfig?.toponAdPosId,
            adConfig?.mddPlacementId,
            adListener,
        )
    }

    /**
     * Configures the shared ad view with the current adConfig, styling, a state listener and show
     * and hide handlers, then makes it the container's only child. attachAdView calls this on
     * every showAd, so these settings are applied again each time.
     */
    fun buildAdContainer(context: Context): View {
        val van = adView ?: InfoFlowAdComprehensiveView(context).also { adView = it }
        // 广告自身view
        van.customType = 6
        van.setTag(R.id.tag_video, true)
        // Reset on every build because the view object is reused.
        van.userCloseAd = false
        van.adConfig = adConfig
        van.background = DrawableUtils.strokedRoundedColored(
            activity,
            Color.TRANSPARENT,
            Color.parseColor("#26DCDFE6"),
            0.5f,
            4f,
        )
        van.vodConfigTitleColor = Color.parseColor("#F2FFFFFF")
        van.vodConfigDescColor = Color.parseColor("#80FFFFFF")
        van.vodConfigCloseBtnColorFilter = Color.parseColor("#80FFFFFF")
        van.vodConfigImagePlaceholderBgColor = Color.parseColor("#FF1D212A")
        van.setOnInfoFlowAdStateListener(object : InfoFlowAdComprehensiveView.AdStateListener {
            override fun onAdLoaded() {}

            // A close from the view only marks the config unprepared and resets the container.
            // Unlike onInfoFlowAdClose, it neither releases the ad nor detaches the container.
            override fun onAdClosed() {
                adConfig?.isPrepared = false
                resetAdViewState()
            }
        })
        van.setAnimatorHandler2(object : InfoFlowAdGroupFullLayout.AnimatorHandler {
            // Grows the container height from 0 to the ad height plus padding over 250 ms after a
            // 150 ms delay, moving the host with it. Alpha fades in over 250 ms starting at 300
            // ms, so the fade (300 to 550 ms) overlaps the end of the growth (150 to 400 ms).
            override fun animateShow(
                view: View,
                listener: InfoFlowAdGroupFullLayout.AnimationCallback?,
            ) {
                adContainer?.alpha = 1f
                adContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                var paddingTop = 0
                var paddingBottom = 0
                // 按布局模式设置上下间距
                when (layoutMode) {
                    2 -> {
                        paddingTop = DisplayUtils.dpToPx(activity, 32f)
                        paddingBottom = DisplayUtils.dpToPx(activity, 12f)
                    }
                    1 -> {
                        paddingTop = DisplayUtils.dpToPx(activity, 32f)
                        paddingBottom = 0
                    }
                    3 -> {
                        paddingTop = 0
                        paddingBottom = DisplayUtils.dpToPx(activity, 14f)
                    }
                    4 -> {
                        paddingTop = DisplayUtils.dpToPx(activity, 32f)
                        paddingBottom = DisplayUtils.dpToPx(activity, 12f)
                    }
                }
                adContainer?.setPadding(
                    adContainer?.paddingLeft ?: 0,
                    paddingTop,
                    adContainer?.paddingRight ?: 0,
                    paddingBottom,
                )
                val adHeight = computeAdHeight()
                // With no usable height, the callback receives start and end at once, and the
                // container stays at wrap-content and full alpha, so the ad appears without
                // animation.
                if (adHeight == 0) {
                    listener?.onAnimationStart2()
                    listener?.onAnimationEnd2()
                    return
                }
                // Example: a 207 px ad in mode 1 at density 3 gives 207 + 96 + 0 = 303 px.
                val adContainerHeight = adHeight + paddingTop + paddingBottom
                // The host location and the travel distance are read once. Each frame moves the
                // host to viewLoc plus ratio times viewHeight, and the host is not moved when
                // viewHeight is 0.
                val viewLoc = layoutCallback?.location?.get(0) ?: 0
                val viewHeight = layoutCallback?.getChildDimension(adContainerHeight) ?: 0
                val animators = arrayListOf<Animator>()
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 250
                    startDelay = 150
                    // Collapsed at once, before the start delay, so the container does not show at
                    // full height during the first 150 ms.
                    adContainer?.layoutParams?.height = 0
                    adContainer?.requestLayout()
                    addUpdateListener {
                        val ratio = it.animatedValue as Float
                        adContainer?.layoutParams?.height = (ratio * adContainerHeight).toInt()
                        if (viewHeight > 0) {
                            layoutCallback?.setVisibility((viewLoc + ratio * viewHeight).toInt())
                        }
                        adContainer?.requestLayout()
                    }
                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationCancel(animation: Animator) {
                                super.onAnimationCancel(animation)
                                // Both cancel and end restore wrap-content so the container
                                // follows later size changes; only end notifies the callback.
                                adContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                adContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                listener?.onAnimationEnd2()
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                                super.onAnimationRepeat(animation)
                                listener?.onAnimationRepeat2()
                            }

                            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                                super.onAnimationStart(animation, isReverse)
                                listener?.onAnimationStart2()
                            }
                        },
                    )
                    animators.add(this)
                }
                // Made transparent before the set starts, and it stays that way until the fade's
                // 300 ms delay has passed.
                adContainer?.alpha = 0f
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 250
                    startDelay = 300
                    addUpdateListener {
                        val ratio = it.animatedValue as Float
                        adContainer?.alpha = ratio
                    }
                    animators.add(this)
                }
                val set = android.animation.AnimatorSet()
                set.playTogether(animators)
                set.start()
                // Stored so that resetAdViewState can cancel it.
                adContainer?.setTag(R.id.tag_data_1, set)
            }

            // Fades alpha from 1 to 0 over 250 ms. From 100 ms it also shrinks the height from its
            // measured value to 0 over 250 ms while moving the host in proportion.
            override fun animateHide(
                view: View,
                listener: InfoFlowAdGroupFullLayout.AnimationCallback?,
            ) {
                // An unmeasured container skips animating and reports start and end immediately.
                val adHeight = adContainer?.measuredHeight ?: 0
                if (adHeight <= 0) {
                    listener?.onAnimationStart2()
                    listener?.onAnimationEnd2()
                    return
                }
                val viewLoc = layoutCallback?.location?.get(0) ?: 0
                // The travel distance here is the host's getTop value, not the getChildDimension
                // result used when showing.
                val viewHeight = layoutCallback?.getTop() ?: 0
                val animators = arrayListOf<Animator>()
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 250
                    addUpdateListener {
                        adContainer?.alpha = it.animatedValue as Float
                    }
                    animators.add(this)
                }
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 250
                    startDelay = 100
                    addUpdateListener {
                        layoutCallback?.setVisibility(
                            (viewLoc + viewHeight * (1 - it.animatedValue as Float)).toInt(),
                        )
                        // Example: 303 px at an animated value of 0.5 gives 151 px.
                        adContainer?.layoutParams?.height = (adHeight * (it.animatedValue as Float)).toInt()
                        adContainer?.requestLayout()
                    }
                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationCancel(animation: Animator) {
                                super.onAnimationCancel(animation)
                                adContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // The height returns to wrap-content while alpha stays at 0 until
                                // resetAdViewState or the next show sets it back to 1.
                                adContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                listener?.onAnimationEnd2()
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                                super.onAnimationRepeat(animation)
                                listener?.onAnimationRepeat2()
                            }

                            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                                super.onAnimationStart(animation, isReverse)
                                listener?.onAnimationStart2()
                            }
                        },
                    )
                    animators.add(this)
                }
                val set = android.animation.AnimatorSet()
                set.playTogether(animators)
                set.start()
                adContainer?.setTag(R.id.tag_data_1, set)
            }
        })
        // The container is created once and kept. removeAllViews ensures adView is its sole child
        // however often this runs.
        val container = adContainer ?: FrameLayout(context).also { adContainer = it }
        container.removeAllViews()
        container.addView(van, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        return container
    }

    /**
     * Tears down the current placement at controller level: it stops listening, destroys the view
     * model's ads and then finishes the processor for this activity. The ids are read up front and
     * are null when no config was ever built.
     */
    private fun destroyAd() {
        val toponAdPosId = adConfig?.toponAdPosId
        val mddPlacementId = adConfig?.mddPlacementId
        adViewModel.adController.unregisterListener(
            toponAdPosId,
            mddPlacementId,
            adListener,
        )
        adViewModel.destroyInfoFlowAd(
            toponAdPosId,
            mddPlacementId,
        )
        adViewModel.adController.finish(
            activity,
            toponAdPosId,
            mddPlacementId,
        )
    }

    /**
     * Reads the side-bar placement values from the view model. If an id is null or empty, or the
     * source is null, it logs and returns with adConfig unchanged. Otherwise it builds a fresh
     * config whose request id joins both ids and the current time, so each call gets a new id. The
     * mode defaults to 1 when unset.
     */
    private fun initInfoFlowAd() {
        val source = adViewModel.videoPlayerSideBarAdSource
        val mddAdId = adViewModel.videoPlayerSideBarMddId
        val adTopOnPosId = adViewModel.videoPlayerSideBarAdPosIdAnd
        val accountUuid = adViewModel.videoPlayerSideBarMddUuid
        val mode = adViewModel.videoPlayerSideBarAdMode ?: 1
        if (mddAdId == null || adTopOnPosId == null || source == null || TextUtils.isEmpty(mddAdId) || TextUtils.isEmpty(adTopOnPosId)) {
            Logger2.e(TAG, "initInfoFlowAd mddAdId is empty or adTopOnPosId is empty")
            return
        }
        // 创建广告配置
        val config = InfoFlowAdConfig(
            mddAdId,
            adTopOnPosId,
            "$mddAdId-${adTopOnPosId}-${System.currentTimeMillis()}",
            instanceId,
            false,
            "-1",
            "-1",
            "-1",
            "-1",
            19,
            adViewModel.videoPlayerSideBarSensorsData,
        )
        adConfig = config
        requestAd(activity, accountUuid, config.mddPlacementId, config.toponAdPosId, false, mode, source)
    }

    /**
     * Builds the processor with the mode and the account's A/B test groups. adListener is
     * registered only in the first callback passed to initAndBuildProcessor, and the second
     * callback is empty.
     */
    private fun requestAd(
        activity: Activity?,
        mddUuid: Int?,
        mddId: String?,
        adTopOnPosId: String?,
        useClientBidding: Boolean,
        mode: Int,
        source: Int,
    ) {
        // A null activity or an empty id ends the request without logging.
        if (activity == null || mddId.isNullOrEmpty() || adTopOnPosId.isNullOrEmpty()) {
            return
        }
        Logger2.e(
            TAG,
            "初始化信息流广告CallBack, mddPlacementId:${mddId}, toponAdPosId:$adTopOnPosId, adController:${adViewModel.adController.hashCode()}",
        )
        val processorExtConfig = ProcessorExtConfig(mode, AbTestStrategy.getTestGroupList(mddUuid))
        adViewModel.adController.initAndBuildProcessor(
            activity,
            adTopOnPosId,
            mddId,
            source,
            useClientBidding,
            processorExtConfig,
            {
                adViewModel.adController.registerListener(adTopOnPosId, mddId, adListener)
            },
            {
            },
        )
    }

    /**
     * Starts one showing and returns at once if there is no container. Otherwise it stores the
     * host callbacks, builds the config and requests the processor, sets the layout mode, attaches
     * the view and loads an ad 320 dp wide with a height of 0.
     */
    fun showAd(
        mode: Int,
        container: FrameLayout?,
        layout: AdViewHost?,
        callback: IndexListener,
    ) {
        container ?: return
        layoutCallback = layout
        clickCallback = callback
        initInfoFlowAd()
        layoutMode = mode
        attachAdView(container)
        loadInfoFlowAd2(DisplayUtils.dpToPx(activity, 320f), 0)
    }

    private fun loadInfoFlowAd2(width: Int, height: Int) {
        AdSensorGroupManager.uploadSensorGroup(
            "TYPE_VIDEO_SIDE_BAR_AD_GROUP_CONFIG",
            "drama_page",
        )
        // The sensor group upload happens even when there is no config and the load is skipped.
        val config = adConfig ?: return
        if (config.mddPlacementId.isNullOrEmpty() || config.toponAdPosId.isNullOrEmpty() || config.sdRequestId.isNullOrEmpty()) {
            Logger2.e(
                TAG,
                "跳过加载信息流广告, mddPlacementId:${config.mddPlacementId}, toponAdPosId:${config.toponAdPosId}, requestId:${config.sdRequestId}",
            )
            return
        }
        Logger2.e(TAG, "加载信息流广告, mddPlacementId:${config.mddPlacementId}, toponAdPosId:${config.toponAdPosId}, " +
            "requestId:${config.sdRequestId}, width:$width, height:$height")
        videoProgress = activity.videoView.videoPlayProgress
        // instanceId is passed as the pageId, so the callbacks for this load pass isSameInstance.
        adViewModel.loadInfoFlowAd(config.sdRequestId, instanceId, config.toponAdPosId, config.mddPlacementId, width, height)
    }

    /**
     * Ends one showing. It clears the layout mode and reports AD_PLAY when the config is prepared
     * and mode is not 2. It then removes the ad, asks the host to drop its ad view and clears both
     * callbacks.
     */
    fun finishAd(
        bottomViewHeight: Int,
        mode: Int,
        layout: AdViewHost?,
    ) {
        this.layoutMode = -1
        adConfig?.let {
            if (it.isPrepared && mode != 2) {
                it.sdRequestId?.let { requestId ->
                    val adInfo = adViewModel.getThirdAdInfoByRequestId(it.toponAdPosId, it.mddPlacementId, requestId)
                    adTracker.onTopAdEvent(TopAdEventType.AD_PLAY, requestId, adInfo)
                }
            }
        }
        removeAd()
        layout?.removeAdView()
        layoutCallback = null
        clickCallback = null
    }

    /**
     * Performs full teardown: removeAd releases and detaches the ad, destroyAd unregisters the
     * listener and destroys the placement, and then the callbacks and the tracker's config
     * provider are cleared.
     */
    fun destroy() {
        removeAd()
        destroyAd()
        layoutCallback = null
        clickCallback = null
        adTracker.setAdConfigProvider(null)
    }

    /**
     * Forwards to reset on the activity-scoped view model, which every user on this activity
     * shares.
     */
    fun resetViewModel() {
        adViewModel.reset()
    }

    /**
     * Compares a callback's pageId with instanceId without risk from null. Because instanceId is
     * non-null, a null pageId does not match.
     */
    fun isSameInstance(pageId: String?): Boolean = TextUtils.equals(pageId, instanceId)
}
