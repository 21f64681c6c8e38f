/*
 * Shows one info-flow ad inside a FrameLayout, fetching it through an activity-scoped
 * InfoFlowAdViewModel and tracking it in an AdSlotPair, where startSlot is the requested candidate
 * and endSlot is the slot on screen. start() fetches the ad and attaches native-express ads
 * itself. Other ads come back through onCreateCustomShowView, onBindCustomShowView and
 * onBindMediaView, which build an InfoFlowCustomAdShowView and hand it to showAd. When an
 * on-screen end slot is replaced, both paths release its ads and promote startSlot to endSlot. A
 * close-button event for the shown request clears the view and sets enabled, and start() returns
 * early while enabled stays true.
 */
package com.veldato.maiduidui.view

import ad.reward.TopAdListener
import ad.shortvideo.pendant.AdSlotPair
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.callback.OnIndexClickListener
import app.callback.PlayControl
import common.ContextUtils
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomLayoutInterface
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

class InfoFlowAdComprehensiveView2 : FrameLayout, TopAdListener, PlayControl,
    InfoFlowAdCustomLayoutInterface, InfoFlowAdCustomConfigInterface {
    /**
     * Passed to inflateLayout and reported through onIndexClick; together with adPlatform 7 it
     * also selects the container padding in start().
     */
    var customType = 0
    /**
     * The four colors default to Int.MAX_VALUE; the first three reach setTextColors through
     * applyVodConfig, and the last is read by getLoadingPlaceholderDrawable.
     */
    var vodConfigTitleColor = Int.MAX_VALUE
    var vodConfigDescColor = Int.MAX_VALUE
    var vodConfigCloseBtnColorFilter = Int.MAX_VALUE
    var vodConfigImagePlaceholderBgColor = Int.MAX_VALUE
    private val adViewModel by lazy {
        // When the context yields no AppCompatActivity this stays null, and every view model call
        // in the class is then skipped.
        ContextUtils.getAppCompatActivity(context)?.let {
            ViewModelProvider(it)[InfoFlowAdViewModel::class.java]
        }
    }
    /**
     * Both lazy lookups use !!, so they may only run after initView has inflated the layout into
     * this view.
     */
    private val layoutAdGroupFull by lazy { findViewById<InfoFlowAdGroupFullLayout>(R.id.layout_ad_group_full)!! }
    private val lineEnd by lazy { findViewById<View>(R.id.line_end)!! }
    var layoutChangeListener: OnIndexClickListener? = null
    var onInfoFlowAdStateListener: InfoFlowAdStateListener? = null
    var infoFlowCustomAdShowView: InfoFlowCustomAdShowView? = null
    /**
     * startSlot holds the candidate to fetch and endSlot the slot now shown; getAdIds, pause, stop
     * and onTopAdEvent all act on endSlot.
     */
    var infoFlowStateConfig: AdSlotPair? = null
    /**
     * Written only by start(), from the ad it shows.
     */
    var isVideo = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    /**
     * True only when a loaded end slot exists and the last ad shown by start() was a video; a
     * loaded non-video ad still gives false.
     */
    override fun isReady(): Boolean =
        if (infoFlowStateConfig?.endSlot != null &&
            infoFlowStateConfig?.endSlot?.isLoaded == true
        ) {
            isVideo
        } else false

    @SuppressLint("SetTextI18n")
    override fun start() {
        // enabled is set by the close-button branch of onTopAdEvent, so a dismissed ad stops any
        // further fetching here.
        if (infoFlowStateConfig?.enabled == true) {
            return
        }
        val ad = if (infoFlowStateConfig?.endSlot != null
            && infoFlowStateConfig?.endSlot?.isLoaded == true
        ) {
            // Equal request ids mean the candidate is already the ad on screen, so there is
            // nothing new to fetch.
            if (infoFlowStateConfig?.startSlot?.sdRequestId ==
                infoFlowStateConfig?.endSlot?.sdRequestId
            ) {
                return
            }
            //取下一个广告
            adViewModel?.getAdDataByRequestId(
                infoFlowStateConfig?.startSlot?.sdRequestId,
                infoFlowStateConfig?.startSlot?.sdPageId,
                infoFlowStateConfig?.startSlot?.toponAdPosId,
                infoFlowStateConfig?.startSlot?.mddPlacementId,
                this,
                this
            ) ?: return
        } else {
            // With nothing loaded yet, the start slot is tried first and the end slot is the
            // fallback; if neither returns data, the view is left untouched.
            adViewModel?.getAdDataByRequestId(
                infoFlowStateConfig?.startSlot?.sdRequestId,
                infoFlowStateConfig?.startSlot?.sdPageId,
                infoFlowStateConfig?.startSlot?.toponAdPosId,
                infoFlowStateConfig?.startSlot?.mddPlacementId,
                this,
                this
            ) ?: adViewModel?.getAdDataByRequestId(
                infoFlowStateConfig?.endSlot?.sdRequestId,
                infoFlowStateConfig?.endSlot?.sdPageId,
                infoFlowStateConfig?.endSlot?.toponAdPosId,
                infoFlowStateConfig?.endSlot?.mddPlacementId,
                this,
                this
            ) ?: return
        }

        // Only native-express ads are attached here; other kinds are built later through
        // onCreateCustomShowView and onBindCustomShowView.
        if (ad.isNativeExpress) {
            if (infoFlowStateConfig?.endSlot != null) {
                val sdPlacementId = infoFlowStateConfig?.startSlot?.mddPlacementId?:""
                val toponPlacementId = infoFlowStateConfig?.startSlot?.toponAdPosId?:""
                val newSdPlacementId = infoFlowStateConfig?.endSlot?.mddPlacementId?:""
                val newToponPlacementId = infoFlowStateConfig?.endSlot?.toponAdPosId?:""
                // A switch is reported only when the candidate's ids differ from the end slot's
                // and both end-slot ids are non-empty; the call passes the end slot's two ids.
                if((sdPlacementId!=newSdPlacementId ||
                            toponPlacementId!=newToponPlacementId) &&
                    newSdPlacementId.isNotEmpty() && newToponPlacementId.isNotEmpty()){
                    onInfoFlowAdStateListener?.onAdSwitched(
                        fromPlacementId = newSdPlacementId,
                        toPlacementId = newToponPlacementId
                    )
                }

                // Frees the ads of the slot being replaced before the next line overwrites it; a
                // null request id is sent as "-1".
                adViewModel?.adController?.releaseAllAds(
                    infoFlowStateConfig?.endSlot?.toponAdPosId,
                    infoFlowStateConfig?.endSlot?.mddPlacementId,
                    listOf(infoFlowStateConfig?.endSlot?.sdRequestId ?: "-1")
                )
            }
            // From here on getAdIds, pause, stop and onTopAdEvent target the newly shown ad.
            infoFlowStateConfig?.endSlot = infoFlowStateConfig?.startSlot
            layoutAdGroupFull.visibility = VISIBLE
            layoutAdGroupFull.removeAllViews()
            // A View can have only one parent, and addView throws IllegalStateException if the ad
            // view is still attached elsewhere.
            if (ad.adView?.parent != null) {
                (ad.adView?.parent as ViewGroup).removeView(ad.adView)
            }
            /*
             * 未测量出尺寸时，宽度用 -1，高度用 -2
             */
            var width = ad.adView?.measuredWidth ?: 0
            var height = ad.adView?.measuredHeight ?: 0
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so an unmeasured 0×0 view is laid out
            // at full width and content height.
            if (width <= 0 || height <= 0) {
                width = -1
                height = -2
            }
            // The window size comes from the hosting Activity, or from the display metrics when
            // the context does not resolve to one.
            val activity = ContextUtils.getAppCompatActivity(context)
            val windowWidth =
                activity?.let { DisplayUtils.getWindowWidth(it) } ?: resources.displayMetrics.widthPixels
            val windowHeight =
                activity?.let { DisplayUtils.getWindowHeight(it) } ?: resources.displayMetrics.heightPixels
            // Using the shorter window side keeps the width within either orientation; a 2400×1080
            // window gives 1080, so a measured 1500 becomes 1080, while MATCH_PARENT (-1) passes
            // unchanged.
            val maxWidth = minOf(windowWidth, windowHeight)
            val layoutParams = FrameLayout.LayoutParams(
                if (width > maxWidth) maxWidth else width,
                height
            )
            // This padding is applied only for adPlatform 7 with customType 0, and is cleared
            // for other ads.
            if (ad.thirdAdInfo?.adFirmInfo?.adPlatform == 7 && customType == 0) {
                layoutAdGroupFull.setPadding(
                    DisplayUtils.dpToPxCompat(context, 14f),
                    DisplayUtils.dpToPxCompat(
                        context, 11f
                    ),
                    DisplayUtils.dpToPxCompat(context, 14f),
                    DisplayUtils.dpToPxCompat(context, 0f)
                )
            } else {
                layoutAdGroupFull.setPadding(0, 0, 0, 0)
            }
            ad.adView?.setTag(R.id.tag_info_flow_ad, true)
            layoutAdGroupFull.addView(ad.adView, layoutParams)
        }
        // A null isShowDivider leaves the divider as it was.
        if (infoFlowStateConfig?.endSlot?.isShowDivider == true) {
            lineEnd.visibility = VISIBLE
        } else if (infoFlowStateConfig?.endSlot?.isShowDivider == false) {
            lineEnd.visibility = GONE
        }
        // For non-native ads this marks whatever slot is already the end slot, since their
        // promotion happens in showAd.
        infoFlowStateConfig?.endSlot?.isLoaded = true
        this.isVideo = ad.isVideo
        // The same notification follows each showAd call and each layout pass with a positive
        // container height.
        layoutChangeListener?.onIndexClick(customType)
        onInfoFlowAdStateListener?.onAdShown()
    }

    override fun getAdIds(): List<String> {
        // Empty once the close button has cleared the end slot.
        val requestId =
            infoFlowStateConfig?.endSlot?.sdRequestId ?: return emptyList()
        return listOf(requestId)
    }

    override fun pause() {
        val endSlot = infoFlowStateConfig?.endSlot ?: return
        // A slot marked unloaded, for example by getRemovedData, is not paused.
        if (infoFlowStateConfig?.endSlot?.isLoaded == false) {
            return
        }
        adViewModel?.pauseInfoFlowAd(
            endSlot.toponAdPosId,
            endSlot.mddPlacementId,
            endSlot.sdRequestId,
        )
    }

    override fun stop() {
        // Acts only on the end slot; with no ad shown it does nothing.
        infoFlowStateConfig?.endSlot?.let {
            adViewModel?.run {
                adController?.playVideoAd(
                    it.toponAdPosId,
                    it.mddPlacementId,
                    it.sdRequestId
                )
            }
        }
    }

    override fun onTopAdEvent(type: TopAdEventType, requestId: String, info: ThirdAdInfo?) {
        // Events carrying any other request id are ignored, so only the ad on screen can dismiss
        // this view.
        if (infoFlowStateConfig?.endSlot?.sdRequestId != requestId) {
            return
        }
        when (type) {
            TopAdEventType.CLOSE_BTN_CLICK -> {
                onInfoFlowAdStateListener?.onAdDismissed()
                layoutAdGroupFull.removeAllViews()
                layoutAdGroupFull.visibility = GONE
                // Setting enabled makes start() return early, and clearing endSlot makes getAdIds
                // empty and turns pause and stop into no-ops.
                infoFlowStateConfig?.enabled = true
                infoFlowStateConfig?.endSlot = null
            }
            else -> {}
        }
    }

    override fun release() {}

    override fun getLoadingPlaceholderDrawable(context: Context): Drawable? {
        // -1 turns the placeholder off; any other value, including the Int.MAX_VALUE default,
        // becomes the fill color of a placeholder with 6dp corners.
        return when (vodConfigImagePlaceholderBgColor) {
            -1 -> null
            else -> PlaceholderDrawable2.createWithColorAndRadiusDp(
                context,
                vodConfigImagePlaceholderBgColor,
                6f
            )
        }
    }

    /**
     * The release below runs before endSlot is reassigned, so needRelease frees the ads of the
     * slot being replaced, not the new one.
     */
    private fun showAd(needRelease: Boolean, adData: BaseInfoFlowAdData, adShowView: InfoFlowCustomAdShowView) {
        layoutAdGroupFull.visibility = VISIBLE
        if (adData.adView?.parent != null) {
            (adData.adView?.parent as ViewGroup).removeView(adData.adView)
        }
        // Colors are applied before bindAdData so the bound content starts out with the configured
        // colors.
        applyVodConfig()
        adShowView.bindAdData(adData)
        layoutAdGroupFull.setPadding(0, 0, 0, 0)
        layoutAdGroupFull.addView(adData.adView)
        if (needRelease) {
            adViewModel?.adController?.run {
                releaseAllAds(
                    infoFlowStateConfig?.endSlot?.toponAdPosId,
                    infoFlowStateConfig?.endSlot?.mddPlacementId,
                    listOf(infoFlowStateConfig?.endSlot?.sdRequestId ?: "-1")
                )
            }
        }
        // The candidate is promoted only when the bound ad is not already the one on screen.
        if (adData.requestId != infoFlowStateConfig?.endSlot?.sdRequestId) {
            infoFlowStateConfig?.endSlot = infoFlowStateConfig?.startSlot
        }
        // onBindCustomShowView reads isPrepared to turn the show animation off for a slot that has
        // already been shown.
        infoFlowStateConfig?.endSlot?.isPrepared = true
        layoutChangeListener?.onIndexClick(customType)
    }

    /**
     * Calling this has side effects. It detaches the first child and marks the end slot
     * unloaded, so a second call returns a null view.
     */
    override fun getRemovedData(): List<TopAdListener.RemovedData> {
        var child: View? = null
        // child stays null when the container is empty, and RemovedData then carries a null view.
        if (layoutAdGroupFull.childCount > 0) {
            child = layoutAdGroupFull.getChildAt(0)
            layoutAdGroupFull.removeAllViews()
        }
        infoFlowStateConfig?.endSlot?.isLoaded = false
        return listOf(TopAdListener.RemovedData(infoFlowStateConfig?.endSlot, child))
    }

    fun initView(context: Context) {
        // Inflates into this view itself; every constructor calls this, which is what makes the
        // lazy view lookups valid.
        LayoutInflater.from(context)
            .inflate(R.layout.view_video_top_on_flow_banner_ad, this)
        layoutAdGroupFull.animationShowType.add(1)
        layoutAdGroupFull.animationShowType.add(3)
        // Layout passes with zero height are skipped, so listeners hear only about a visible
        // container.
        layoutAdGroupFull.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (layoutAdGroupFull.height <= 0) {
                return@addOnLayoutChangeListener
            }
            layoutChangeListener?.onIndexClick(customType)
        }
    }

    override fun onBindCustomShowView(adView: View?, infoFlowAdData: BaseInfoFlowAdData) {
        // Native-express ads are attached in start(), and only an InfoFlowCustomAdShowView can be
        // bound here.
        if (infoFlowAdData.isNativeExpress || adView == null || adView !is InfoFlowCustomAdShowView) {
            return
        }
        // 已有展示中的广告被替换时，需要释放旧广告
        var isInReplaceMode = false

        // A request id that differs from the end slot means a different ad is being bound.
        if (infoFlowAdData.requestId != infoFlowStateConfig?.endSlot?.sdRequestId) {
            val fromPlacementId = infoFlowStateConfig?.startSlot?.mddPlacementId?:""
            val fromToponId = infoFlowStateConfig?.startSlot?.toponAdPosId?:""
            val toPlacementId = infoFlowStateConfig?.endSlot?.mddPlacementId?:""
            val toToponId = infoFlowStateConfig?.endSlot?.toponAdPosId?:""
            // Same rule as in start(): the switch is reported only with non-empty end-slot ids
            // that differ from the candidate's.
            if((fromPlacementId!=toPlacementId ||
                        fromToponId!=toToponId) &&
                toPlacementId.isNotEmpty() && toToponId.isNotEmpty()){
                onInfoFlowAdStateListener?.onAdSwitched(
                    fromPlacementId = toPlacementId,
                    toPlacementId = toToponId
                )
            }
            // Replace mode needs an ad already on screen; the animation runs only for a slot not
            // yet prepared, so a first bind animates and a rebind of a prepared slot does not.
            if (infoFlowStateConfig?.endSlot != null) {
                layoutAdGroupFull.showAnimator = !(infoFlowStateConfig?.endSlot?.isPrepared == true)
                isInReplaceMode = true
            } else {
                layoutAdGroupFull.showAnimator = !(infoFlowStateConfig?.startSlot?.isPrepared == true)
            }
        } else {
            layoutAdGroupFull.showAnimator = !(infoFlowStateConfig?.endSlot?.isPrepared == true)
        }
        showAd(
            isInReplaceMode,
            infoFlowAdData,
            adView
        )
    }

    override fun onBindMediaView(view: View?, infoFlowAdData: BaseInfoFlowAdData) {
        if (infoFlowAdData.isNativeExpress || view == null || view !is InfoFlowCustomAdShowView) {
            // Non-custom and native-express views get no media view.
            return
        }
        view.addMediaView(infoFlowAdData)
    }

    override fun onCreateCustomShowView(): ViewGroup? {
        val showView = InfoFlowCustomAdShowView(context)
        // Kept so that applyVodConfig can recolor the view later.
        infoFlowCustomAdShowView = showView
        showView.inflateLayout(context, customType, object : InfoFlowCustomAdShowView.OnAdCloseListener {
            override fun onClose() {
                val viewModel = adViewModel ?: return
                val config = infoFlowStateConfig ?: return
                // The end slot is captured now, so the ad removed after the animation is the one
                // shown when close was pressed.
                val slot = config.endSlot ?: return
                val view = if (layoutAdGroupFull.childCount > 0) layoutAdGroupFull.getChildAt(0) else null
                if (view == null) {
                    return
                }
                layoutAdGroupFull.setOnHideAnimationCallback(object : InfoFlowAdGroupFullLayout.AnimationCallback {
                    override fun onAnimationRepeat2() {
                    }

                    override fun onAnimationStart2() {
                    }

                    override fun onAnimationEnd2() {
                        // Removal from the controller waits until the hide animation has finished.
                        viewModel.adController.removeFlowAd(
                            slot.toponAdPosId,
                            slot.mddPlacementId,
                            slot.sdRequestId
                        )
                    }
                })
                // Both hide animations last 200 ms.
                layoutAdGroupFull.animationAlphaDuration = 200L
                layoutAdGroupFull.animationTranslateDuration = 200L
                layoutAdGroupFull.hideChild(view)
            }
        })
        return infoFlowCustomAdShowView
    }

    fun setAnimatorHandler(animatorHandler: InfoFlowAdGroupFullLayout.AnimatorHandler) {
        layoutAdGroupFull.animatorHandler = animatorHandler
    }

    override fun enableShowDefaultBackgroundForVerticalAdImage(): Boolean {
        // Always true for this view.
        return true
    }

    /**
     * Passes the color fields unchanged, Int.MAX_VALUE defaults included; it affects only the
     * latest view from onCreateCustomShowView and does nothing before one exists.
     */
    fun applyVodConfig() {
        infoFlowCustomAdShowView?.setTextColors(
            vodConfigTitleColor,
            vodConfigDescColor,
            vodConfigCloseBtnColorFilter
        )
    }

    /**
     * onAdShown fires after each start() that got ad data, onAdDismissed on the close button, and
     * onAdSwitched from start() and onBindCustomShowView.
     */
    interface InfoFlowAdStateListener {
        fun onAdShown()
        fun onAdDismissed()
        fun onAdSwitched(fromPlacementId: String,toPlacementId: String)
    }

    companion object {
        private const val TAG = "InfoFlowAdComprehensiveView2"
    }

}
