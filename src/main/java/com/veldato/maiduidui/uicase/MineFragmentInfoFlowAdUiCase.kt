/*
 * Drives one info-flow ad slot inside a host fragment. It reads placement ids from an
 * activity-scoped view model and turns them into an InfoFlowAdConfig. It passes that config to an
 * InfoFlowAdAutoShowController2 and animates the hosting layout open and closed. initInfoFlowAd
 * must succeed first, because it creates the controller and binds the view listeners; before that,
 * every call routed through the controller is skipped. scheduleRefresh coalesces refresh requests
 * through a main-looper handler that later calls refreshAd, and releaseAd drops any pending
 * refresh before destroying the ad. The last applied ids are cached so that a refresh
 * re-initialises the controller only when they change.
 */
package com.veldato.maiduidui.uicase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProviders

import app.common.DebugLog2
import app.common.ListAutoPlayController
import app.util5.ViewStyleUtils
import app.util5.DisplayUtils
import app.util5.ScreenUtil

import ad.shortvideo.pendant.AdSlotPair
import ad.shortvideo.pendant.InfoFlowAdConfig

import com.veldato.maiduidui.R
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.BaseFragment
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController2
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2
import com.veldato.maiduidui.view.InfoFlowAdGroupFullLayout
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

import java.lang.ref.SoftReference

class MineFragmentInfoFlowAdUiCase(
    private val hostFragment: BaseFragment,
    private val playUtil: ListAutoPlayController,
    private val adView: InfoFlowAdComprehensiveView2,
    private val adLayoutView: FrameLayout,
    private val adContentLayout: QMUIFrameLayout
) {
    companion object {
        /**
         * Message code for the delayed refresh. scheduleRefresh removes this code before sending
         * it, so at most one refresh is pending at a time, and releaseAd removes it by the same
         * code.
         */
        const val REFRESH_MSG_WHAT = 10000
        const val TAG = "MineFragmentInfoFlowAdUiCase"
    }

    // Holds the use case softly so a pending refresh message does not keep it alive.
    class HostHandler(host: MineFragmentInfoFlowAdUiCase) : Handler(Looper.getMainLooper()) {
        /**
         * Read again on each message. Once the reference has been cleared, the message is dropped
         * and no refresh happens.
         */
        private var hostRef: SoftReference<MineFragmentInfoFlowAdUiCase> = SoftReference(host)
        override fun handleMessage(msg: Message) {
            // Messages with any other code are ignored.
            if (msg.what == REFRESH_MSG_WHAT) {
                val host = hostRef.get()
                if (host != null) {
                    host.refreshAd()
                }
            }
        }
    }

    /**
     * Resolved on first access from the activity's view model store, so the values are shared with
     * everything else scoped to that activity. requireActivity throws if hostFragment is not
     * attached at that moment.
     */
    private val viewModel: Lazy<InfoFlowAdViewModel> = lazy {
        ViewModelProviders.of(hostFragment.requireActivity()).get(InfoFlowAdViewModel::class.java)
    }

    /**
     * Stays null until initInfoFlowAd passes its id checks. Every use goes through a safe call, so
     * calls made earlier do nothing through the controller.
     */
    private var adController: InfoFlowAdAutoShowController2? = null

    /**
     * Last ids handed to applyAdConfig, or empty when that config was null. refreshAd compares
     * against these to decide whether to apply again.
     */
    private var mddAdId: String = ""

    private var adPosId: String = ""

    /**
     * Set from the applied config's sdRequestId, or empty when that config was null.
     */
    private var requestId: String = ""

    /**
     * Set to the host fragment's hash code in initInfoFlowAd and copied into every config built
     * afterwards. It is empty before that.
     */
    private var pageSessionId = ""

    private val messageHandler: HostHandler = HostHandler(this)

    /**
     * Returns null when the ad source is missing or either id is null or empty; for example, mddId
     * "a" with an empty pos id gives null. Otherwise it builds a config whose request key includes
     * the current time, so separate calls yield different keys unless they fall in the same
     * millisecond.
     */
    fun buildAdConfig(): InfoFlowAdConfig? {
        val adSource = viewModel.value.mineMiddleMenuAdSource
        val mddAdId = viewModel.value.mineMiddleMenuMddId
        val adTopOnPosId = viewModel.value.mineMiddleMenuAdPosIdAnd
        if (mddAdId == null || adTopOnPosId == null || adSource == null || mddAdId.isEmpty() || adTopOnPosId.isEmpty()) {
            DebugLog2.printMessage(TAG, "我的页菜单中部信息流广告 initAdConfigInternal mddAdId is empty or adTopOnPosId is empty")
            return null
        }
        return InfoFlowAdConfig(
            mddAdId, adTopOnPosId,
            buildAdRequestKey(mddAdId, adTopOnPosId),
            pageSessionId,
            false,
            "-1", "-1", "-1", "-1", 21,
            viewModel.value.mineMiddleMenuSensorsData
        )
    }

    /**
     * The id check here only logs and does not return, so initAd is still called. A missing mode
     * falls back to 1 and a missing source to 0.
     */
    fun applyAdConfig(config: InfoFlowAdConfig?) {
        val adSource = viewModel.value.mineMiddleMenuAdSource
        val mddAdId = config?.mddPlacementId
        val adTopOnPosId = config?.toponAdPosId
        val mddUuid = viewModel.value.mineMiddleMenuMddUuid
        val mode = viewModel.value.mineMiddleMenuAdMode ?: 1
        if (mddAdId == null || adTopOnPosId == null || adSource == null || mddAdId.isEmpty() || adTopOnPosId.isEmpty()) {
            DebugLog2.printMessage(TAG, "initAdInternal mddAdId is empty or adTopOnPosId is empty")
        }
        adController?.initAd(hostFragment.activity, mddUuid, mddAdId, adTopOnPosId, false, mode, adSource ?: 0)
        // Null ids are stored as empty strings, so after a null config the next refreshAd takes
        // the empty-cache branch and applies again.
        this.mddAdId = mddAdId ?: ""
        this.adPosId = adTopOnPosId ?: ""
        this.requestId = config?.sdRequestId ?: ""
    }

    fun bindAdListeners() {
        adView.onInfoFlowAdStateListener = object : InfoFlowAdComprehensiveView2.InfoFlowAdStateListener {
            // Restores the flat look: no radius or shadow, no bottom margin, full opacity, and a
            // wrap-content height so the layout sizes itself again.
            override fun onAdDismissed() {
                adContentLayout.setRadiusAndShadow(0, 0, 0f)
                (adContentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
                adLayoutView.alpha = 1f
                adLayoutView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            override fun onAdShown() {
            }

            // When the view switches ads, the controller's listener is re-pointed at the new ids.
            override fun onAdSwitched(mddAdId: String, adPosId: String) {
                adController?.setAdListener(mddAdId, adPosId)
            }
        }
        adView.setAnimatorHandler(object : InfoFlowAdGroupFullLayout.AnimatorHandler {
            // Shrinks the height from its current measured value to 0 over 250 ms while alpha
            // fades from 1 to 0 over 200 ms. With 300 px measured, a frame at 0.5 sets the height
            // to 150 px.
            override fun animateHide(view: View, callback: InfoFlowAdGroupFullLayout.AnimationCallback?) {
                val adHeight = adLayoutView.measuredHeight
                val animator = ValueAnimator.ofFloat(1f, 0f)
                animator.duration = 250L
                animator.addUpdateListener { valueAnimator ->
                    adLayoutView.layoutParams?.height = ((valueAnimator.animatedValue as Float) * adHeight).toInt()
                    // Writing the height field directly does not trigger a relayout by itself, so
                    // each frame requests one.
                    adLayoutView.requestLayout()
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    // On cancel the height returns to wrap-content, but the callback's end hook is
                    // not called; only a normal end calls it.
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        adLayoutView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        adLayoutView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        callback?.onAnimationEnd2()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        super.onAnimationRepeat(animation)
                        callback?.onAnimationRepeat2()
                    }

                    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                        super.onAnimationStart(animation, isReverse)
                        callback?.onAnimationStart2()
                    }
                })
                val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
                alphaAnimator.duration = 200L
                alphaAnimator.addUpdateListener { valueAnimator -> adLayoutView.alpha = valueAnimator.animatedValue as Float }
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animator, alphaAnimator)
                animatorSet.start()
            }

            // Applies 6 dp corners, a shadow and a 14 dp bottom margin before anything else. If
            // endSlot is already prepared, or no height can be found, it calls the callback's
            // start and end at once and skips the animation.
            override fun animateShow(view: View, callback: InfoFlowAdGroupFullLayout.AnimationCallback?) {
                val adContentMarginBottom = DisplayUtils.dpToPx(hostFragment.context, 14f)
                adContentLayout.setRadiusAndShadow(DisplayUtils.dpToPx(hostFragment.context, 6f), DisplayUtils.dpToPx(hostFragment.context, 6f), 0.5f)
                (adContentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = adContentMarginBottom
                adLayoutView.alpha = 1f
                adLayoutView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                if (adView.infoFlowStateConfig?.endSlot?.isPrepared == true) {
                    callback?.onAnimationStart2()
                    callback?.onAnimationEnd2()
                    return
                }
                val measuredHeight = measureAdHeight()
                if (measuredHeight == 0) {
                    callback?.onAnimationStart2()
                    callback?.onAnimationEnd2()
                    return
                }
                // The target height includes the bottom margin. For example, 200 px measured plus
                // 42 px (14 dp at 3x density) grows to 242 px.
                val adHeight = measuredHeight + adContentMarginBottom
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 250L
                animator.addUpdateListener { valueAnimator ->
                    adLayoutView.layoutParams?.height = ((valueAnimator.animatedValue as Float) * adHeight).toInt()
                    adLayoutView.requestLayout()
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        adLayoutView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        adLayoutView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        callback?.onAnimationEnd2()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        super.onAnimationRepeat(animation)
                        callback?.onAnimationRepeat2()
                    }

                    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                        super.onAnimationStart(animation, isReverse)
                        // Drops to 1 dp before the first frame, so growth does not start from the
                        // wrap-content height set above.
                        adLayoutView.layoutParams?.height = DisplayUtils.dpToPx(hostFragment.context, 1f)
                        callback?.onAnimationStart2()
                    }
                })
                // Opacity starts at 0 and fades in from 100 ms to 350 ms, which outlasts the 250
                // ms height growth.
                adLayoutView.alpha = 0f
                val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
                alphaAnimator.duration = 250L
                alphaAnimator.startDelay = 100L
                alphaAnimator.addUpdateListener { valueAnimator -> adLayoutView.alpha = valueAnimator.animatedValue as Float }
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animator, alphaAnimator)
                animatorSet.start()
            }
        })
    }

    /**
     * Returns before creating the controller if any id or the source is missing. The config
     * provider matches a request id against endSlot first, then startSlot, and returns null when
     * neither matches.
     */
    fun initInfoFlowAd() {
        val adSource = viewModel.value.mineMiddleMenuAdSource
        val mddAdId = viewModel.value.mineMiddleMenuMddId
        val adTopOnPosId = viewModel.value.mineMiddleMenuAdPosIdAnd
        val mddUuid = viewModel.value.mineMiddleMenuMddUuid
        val mode = viewModel.value.mineMiddleMenuAdMode ?: 1
        if (mddAdId == null || adTopOnPosId == null || adSource == null || mddAdId.isEmpty() || adTopOnPosId.isEmpty()) {
            DebugLog2.printMessage(TAG, "initInfoFlowAd mddAdId is empty or adTopOnPosId is empty")
            return
        }
        pageSessionId = hostFragment.hashCode().toString()
        val controller = InfoFlowAdAutoShowController2(hostFragment.activity as? BaseActivity, viewModel.value, playUtil, object : InfoFlowAdLogController.AdConfigProvider {
            override fun findAdConfig(requestId: String): InfoFlowAdConfig? {
                return if (adView.infoFlowStateConfig?.endSlot?.sdRequestId == requestId) {
                    adView.infoFlowStateConfig?.endSlot
                } else if (adView.infoFlowStateConfig?.startSlot?.sdRequestId == requestId) {
                    adView.infoFlowStateConfig?.startSlot
                } else null
            }
        }, pageSessionId)
        // The non-null assertion throws if the controller was built without a tracker.
        controller.tracker!!.setLogPageId("setting_page")
        controller.tracker!!.setChannelId("-1")
        adController = controller
        // Must run after adController is assigned, because applyAdConfig calls initAd through that
        // field.
        applyAdConfig(buildAdConfig())
        adView.customType = 5
        adLayoutView.setTag(R.id.tag_video, true)
        bindAdListeners()
    }

    /**
     * Available width is the window width minus 14 dp on each side; 1080 px at 3x density gives
     * 1080 − 84 = 996 px.
     */
    fun refreshAd() {
        val availableWidth = DisplayUtils.getWindowWidth(hostFragment.activity) - DisplayUtils.dpToPxCompat(hostFragment.activity, 14f) * 2
        val adConfig = buildAdConfig()
        val mddAdId = adConfig?.mddPlacementId
        val adTopOnPosId = adConfig?.toponAdPosId
        // Applies the config again when nothing is cached yet or either id differs. Identical ids
        // keep the controller's existing setup.
        if (adPosId.isNotEmpty()) {
            if (adPosId != adTopOnPosId || this.mddAdId != mddAdId) {
                applyAdConfig(adConfig)
            }
        } else applyAdConfig(adConfig)
        if (adConfig != null) {
            adController?.let { controller ->
                val infoFlowAdConfig = adView.infoFlowStateConfig ?: AdSlotPair()
                infoFlowAdConfig.startSlot = adConfig
                infoFlowAdConfig.enabled = false
                adView.infoFlowStateConfig = infoFlowAdConfig
                controller.loadAd(adConfig, availableWidth, 0)
            }
        }
    }

    fun scheduleRefresh() {
        // The sensor group upload runs on every call, even though only the last refresh survives.
        // Three calls within 150 ms lead to one refreshAd, 150 ms after the last call.
        AdSensorGroupManager.uploadSensorGroup("TYPE_MINE_MIDDLE_MENU_AD_GROUP_CONFIG", "setting_page")
        messageHandler.removeMessages(REFRESH_MSG_WHAT)
        messageHandler.sendEmptyMessageDelayed(REFRESH_MSG_WHAT, 150L)
    }

    fun releaseAd() {
        // The pending refresh is removed first so it cannot fire after the controller is
        // destroyed. endSlot may be null when passed to destroyAd.
        messageHandler.removeMessages(REFRESH_MSG_WHAT)
        adController?.destroyAd(adView.infoFlowStateConfig?.endSlot)
        adController?.onDestroy()
    }

    /**
     * Uses the measured height when it exceeds 10 px. Otherwise it estimates: if textAdDownInfo is
     * visible, its text layout height at screen width minus 40 dp, plus its vertical padding, plus
     * 77 dp; if not, a flat 76 dp. With no custom show view it returns 0. For example, 60 px of
     * text plus 20 px of padding plus 231 px gives 311 px.
     */
    private fun measureAdHeight(): Int {
        val height = adView.measuredHeight
        if (height > 10) {
            return height
        }
        val adShowView = adView.infoFlowCustomAdShowView ?: return 0
        var totalHeight = 0
        if (adShowView.textAdDownInfo.visibility == View.VISIBLE) {
            val maxWidth = ScreenUtil.getScreenWidth(hostFragment.context) - DisplayUtils.dpToPx(hostFragment.context, 40f)
            val layout = ViewStyleUtils.createLayout(adShowView.textAdDownInfo, maxWidth)
            totalHeight += adShowView.textAdDownInfo.paddingTop + adShowView.textAdDownInfo.paddingBottom + layout.height
            totalHeight += DisplayUtils.dpToPx(hostFragment.context, 77f)
        } else {
            totalHeight += DisplayUtils.dpToPx(hostFragment.context, 76f)
        }
        return totalHeight
    }

    fun reportAdEvent(type: TopAdEventType, requestId: String) {
        // Third-party ad info is looked up only when endSlot exists; otherwise null is passed to
        // the tracker.
        val adInfo = adView.infoFlowStateConfig?.endSlot?.let { adController?.getThirdAdInfo(it) }
        adController?.tracker?.onTopAdEvent(type, requestId, adInfo, "")
    }

    /**
     * Produces "<mddAdId>-<adTopOnPosId>-<millis>", for example "m1-p2-123456". The same ids
     * within the same millisecond give the same key.
     */
    fun buildAdRequestKey(mddAdId: String, adTopOnPosId: String): String {
        return "$mddAdId-$adTopOnPosId-${System.currentTimeMillis()}"
    }

    /**
     * Returns endSlot, not the startSlot that refreshAd writes into.
     */
    fun getCurrentAdConfig(): InfoFlowAdConfig? = adView.infoFlowStateConfig?.endSlot

    fun setAdOffset(index: Int) {
        // Forwards to the controller and does nothing before initInfoFlowAd has created it.
        adController?.onAdIndexChanged(index)
    }

    fun showAdInGroup(adContainer: ViewGroup?, groupX: Int, groupY: Int) {
        // Forwards the container and its group position to the controller. This is skipped when no
        // controller exists.
        adController?.onAdLayoutChanged(adContainer, groupX, groupY)
    }
}
