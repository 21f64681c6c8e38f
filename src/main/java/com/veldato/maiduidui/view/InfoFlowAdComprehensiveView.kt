/*
 * Hosts a single information-flow ad inside an InfoFlowAdGroupFullLayout and acts as the ad event
 * listener, play control and custom layout/config provider for an InfoFlowAdViewModel. The view
 * model is scoped to the activity returned by ContextUtils.getAppCompatActivity. A caller sets
 * adConfig and then calls start(), which fetches the ad data by the config's ids. Native express
 * ads are attached directly in start(), while custom ads arrive through onCreateCustomShowView,
 * onBindCustomShowView and onBindMediaView. The flags adShown, userCloseAd and videoAd gate later
 * start/pause calls and isReady. Size and layout changes are relayed to sizeChangedListener and to
 * layoutChangeListener with the current customType.
 */
package com.veldato.maiduidui.view

import ad.reward.TopAdListener
import ad.shortvideo.pendant.InfoFlowAdConfig
import android.annotation.SuppressLint
import android.app.Activity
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
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomLayoutInterface
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel
import kotlin.math.min

class InfoFlowAdComprehensiveView : FrameLayout, TopAdListener, PlayControl, InfoFlowAdCustomLayoutInterface,
    InfoFlowAdCustomConfigInterface {


    /**
     * Every constructor inflates the layout through initView, so the lazy child lookups below can
     * resolve once construction finishes.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    companion object {
        const val TAG: String = "InfoFlowAdComprehensiveView"

        /**
         * These are the values customType takes; they go to InfoFlowCustomAdShowView.inflateLayout
         * and layoutChangeListener. start() sets padding only for 0, 2, 3 and 4.
         */
        const val CUSTOM_TYPE_0 = 0
        const val CUSTOM_TYPE_1 = 1
        const val CUSTOM_TYPE_2 = 2
        const val CUSTOM_TYPE_3 = 3
        const val CUSTOM_TYPE_4 = 4
        const val CUSTOM_TYPE_5 = 5

        const val CUSTOM_TYPE_6 = 6

        @Deprecated("已经废弃,不再支持")
        fun deprecatedNoOp() {}
    }


    // 注意这里只允许有一个广告View
    private val layoutAdGroupFull by lazy { findViewById<InfoFlowAdGroupFullLayout>(R.id.layout_ad_group_full)!! }
    /**
     * The divider is shown or hidden from adConfig.isShowDivider in start(); the !! throws if the
     * inflated layout lacks this id.
     */
    private val lineEnd by lazy { findViewById<View>(R.id.line_end)!! }

    /** 广告自然内容展示view */
    var infoFlowCustomAdShowView: InfoFlowCustomAdShowView? = null
        private set

    /**
     * inflateLayout reads this when onCreateCustomShowView runs, so changing it later does not
     * restyle a custom view that already exists.
     */
    var customType: Int = CUSTOM_TYPE_0

    var sizeChangedListener: SizeChangedListener? = null
    private var adStateListener: AdStateListener? = null


    fun setOnInfoFlowAdStateListener(listener: AdStateListener?) {
        this.adStateListener = listener
    }

    var layoutChangeListener: OnIndexClickListener? = null
    /**
     * This is null when the context yields no AppCompatActivity; start, pause and stop then do
     * nothing. Views in the same activity share one model instance.
     */
    private val adViewModel by lazy { (ContextUtils.getAppCompatActivity(context))?.let { ViewModelProvider(it)[InfoFlowAdViewModel::class.java] } }

    /**
     * This is true only when a config is set, an ad has been placed by start(), and that ad
     * reported itself as video.
     */
    override fun isReady(): Boolean {
        return adConfig != null && adShown && videoAd
    }

    var adConfig: InfoFlowAdConfig? = null
        set(value) {
            field = value
            // A new config clears adShown so start() loads again. userCloseAd and videoAd are
            // kept.
            adShown = false
        }
    private var adShown = false
    private var videoAd = false
    var userCloseAd = false
    var enableReplaceShowingAdView = false

    /**
     * Int.MAX_VALUE means unset. The placeholder drawable checks for it, but setTextColors
     * receives these values unchanged.
     */
    var vodConfigTitleColor: Int = Int.MAX_VALUE
    var vodConfigDescColor: Int = Int.MAX_VALUE
    var vodConfigCloseBtnColorFilter: Int = Int.MAX_VALUE
    var vodConfigImagePlaceholderBgColor : Int = Int.MAX_VALUE

    @SuppressLint("SetTextI18n")
    override fun start() {
        // Once an ad is shown or closed by the user, start() is a no-op unless
        // enableReplaceShowingAdView is set.
        if (adShown && !enableReplaceShowingAdView) return
        if (userCloseAd && !enableReplaceShowingAdView) return
        if (adConfig == null) return
        // This view is passed twice as callbacks, so a custom ad can call back into
        // onCreateCustomShowView and the bind methods.
        val adData = adViewModel?.getAdDataByRequestId(
            adConfig!!.sdRequestId,
            adConfig!!.sdPageId,
            adConfig!!.toponAdPosId,
            adConfig!!.mddPlacementId,
            this, this
        )
        if (adData != null) {
            // Custom (non-express) ads are not attached here; onBindCustomShowView adds them and
            // returns early for express ads.
            if (adData.isNativeExpress) {
                //  Native Express Ad类型广告内部自动处理了show view算了, 这里直接添加到对应的控件内
                layoutAdGroupFull.visibility = VISIBLE
                layoutAdGroupFull.removeAllViews()

                // 移除view
                if (adData.adView?.parent != null) {
                    (adData.adView?.parent as ViewGroup).removeView(adData.adView)
                }
                // An unmeasured view (0 size) falls back to MATCH_PARENT by WRAP_CONTENT. Because
                // MATCH_PARENT is negative, the clamp below only affects measured widths.
                var w = adData.adView?.measuredWidth ?: 0
                var h = adData.adView?.measuredHeight ?: 0
                if (w <= 0 || h <= 0) {
                    w = ViewGroup.LayoutParams.MATCH_PARENT
                    h = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // This cast requires the view's context to be an Activity.
                val windowWidth = DisplayUtils.getWindowWidth(context as Activity)
                val windowHeight = DisplayUtils.getWindowHeight(context as Activity)
                // The shorter window side is used, so on a 1080x2340 window a measured width of
                // 1200 is clamped to 1080, even in landscape.
                val windowWidthMin = min(windowWidth, windowHeight)
                if (w > windowWidthMin)
                    w = windowWidthMin
                val flp = LayoutParams(w, h)

                // 广告平台为 7 时, 按自定义类型设置内边距
                val thirdAdInfo = adData.thirdAdInfo
                val adFirmInfo: AdFirmInfo? = thirdAdInfo?.adFirmInfo
                // Padding changes only for adPlatform 7 and customType 0, 2, 3 or 4. Otherwise the
                // group keeps whatever padding it already had.
                if (adFirmInfo != null && adFirmInfo.adPlatform == 7) {
                    when (customType) {
                        CUSTOM_TYPE_0 -> layoutAdGroupFull.setPadding(
                            DisplayUtils.dpToPxCompat(context, 14f),
                            DisplayUtils.dpToPxCompat(context, 11f),
                            DisplayUtils.dpToPxCompat(context, 14f),
                            DisplayUtils.dpToPxCompat(context, 0f)
                        )

                        CUSTOM_TYPE_2 -> layoutAdGroupFull.setPadding(
                            DisplayUtils.dpToPxCompat(context, 14f),
                            DisplayUtils.dpToPxCompat(context, 12f),
                            DisplayUtils.dpToPxCompat(context, 14f),
                            DisplayUtils.dpToPxCompat(context, 0f)
                        )

                        CUSTOM_TYPE_3 -> layoutAdGroupFull.setPadding(
                            DisplayUtils.dpToPxCompat(context, 14f),
                            DisplayUtils.dpToPxCompat(context, 12f),
                            DisplayUtils.dpToPxCompat(context, 14f),
                            DisplayUtils.dpToPxCompat(context, 12f)
                        )

                        CUSTOM_TYPE_4 -> layoutAdGroupFull.setPadding(
                            DisplayUtils.dpToPxCompat(context, 14f),
                            DisplayUtils.dpToPxCompat(context, 24f),
                            DisplayUtils.dpToPxCompat(context, 14f),
                            DisplayUtils.dpToPxCompat(context, 0f)
                        )
                    }
                }

                adData.adView?.setTag(R.id.tag_info_flow_ad, true)
                layoutAdGroupFull.addView(adData.adView, flp)
            }


            // This runs for express and custom ads alike once data exists, marking the ad shown
            // even before a custom view is bound.
            when (adConfig!!.isShowDivider) {
                true -> lineEnd.visibility = VISIBLE
                false -> lineEnd.visibility = GONE
            }
            adShown = true
            videoAd = adData.isVideo
            layoutChangeListener?.onIndexClick(customType)
            // The call is posted so the listener sees the width and height after the next layout
            // pass; old and new sizes are reported equal.
            post { sizeChangedListener?.onSizeChanged(width, height, width, height) }
            adStateListener?.onAdLoaded()
        }
    }

    /**
     * This returns an empty list when no config is set.
     */
    override fun getAdIds(): List<String> {
        return listOfNotNull(adConfig?.sdRequestId)
    }

    /**
     * Only an ad that start() has placed is paused, by the config's three ids.
     */
    override fun pause() {
        if (!adShown) return
        if (adConfig == null) return
        adViewModel?.pauseInfoFlowAd(
            adConfig!!.toponAdPosId,
            adConfig!!.mddPlacementId,
            adConfig!!.sdRequestId
        )
    }

    override fun stop() {
        if (adConfig == null) return
        adViewModel?.adController?.playVideoAd(
            adConfig!!.toponAdPosId,
            adConfig!!.mddPlacementId,
            adConfig!!.sdRequestId
        )
    }


    /**
     * Events for other request ids are ignored, because the view model may deliver events for any
     * ad.
     */
    override fun onTopAdEvent(type: TopAdEventType, requestId: String, info: ThirdAdInfo?) {
        if (adConfig == null) return
        if (adConfig!!.sdRequestId != requestId) return
        when (type) {
            // Height 0 is reported before the views are removed. userCloseAd then blocks start()
            // from showing another ad unless replacement is enabled.
            TopAdEventType.CLOSE_BTN_CLICK -> {
                this.adStateListener?.onAdClosed()
                sizeChangedListener?.onSizeChanged(width, 0, width, height)
                layoutAdGroupFull.removeAllViews()
                layoutAdGroupFull.visibility = GONE
                adShown = false
                userCloseAd = true
            }

            else -> {}
        }
    }

    override fun getLoadingPlaceholderDrawable(context: Context): Drawable? {

        // Without a configured color, no placeholder is supplied; otherwise the color gets a 6dp
        // corner radius.
        if (vodConfigImagePlaceholderBgColor == Int.MAX_VALUE) return null
        return  PlaceholderDrawable2.createWithColorAndRadiusDp(context, vodConfigImagePlaceholderBgColor, 6f)
    }



    /**
     * The one ad view is detached and returned with its config so the caller can reuse it. The
     * view is null when the group is empty. The result always holds exactly one entry, and adShown
     * is reset.
     */
    override fun getRemovedData(): List<TopAdListener.RemovedData> {
        var view: View? = null
        if (layoutAdGroupFull.childCount > 0) {
            view = layoutAdGroupFull.getChildAt(0)
            layoutAdGroupFull.removeAllViews()
        }
        adShown = false
        return listOf(
            TopAdListener.RemovedData(adConfig, view)
        )
    }


    /**
     * The layout is inflated into this view, which creates the children that the lazy properties
     * look up.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_top_on_flow_banner_ad, this)
        // 启用显示动画类型 1 和 3
        layoutAdGroupFull.animationShowType.add(1)
        layoutAdGroupFull.animationShowType.add(3)
        layoutAdGroupFull.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                OldBottom: Int
            ) {
                // Layout passes while the group has no height, such as when it is empty or GONE,
                // do not notify layoutChangeListener.
                if (layoutAdGroupFull.height <= 0) return
                layoutChangeListener?.onIndexClick(customType)
            }
        })
    }


    override fun onBindCustomShowView(
        childView: View?,
        infoFlowAdData: BaseInfoFlowAdData
    ) {
        // 如果是native express类型, 忽略处理
        if (infoFlowAdData.isNativeExpress) return
        // Only an InfoFlowCustomAdShowView child is handled; any other child type is ignored.
        if (childView is InfoFlowCustomAdShowView) {
            // 只在第一次插入的时候显示动画
            layoutAdGroupFull.showAnimator = adConfig?.isPrepared != true
            layoutAdGroupFull.removeAllViews()
            // 移除view
            if (infoFlowAdData.adView?.parent != null) {
                (infoFlowAdData.adView?.parent as ViewGroup).removeView(infoFlowAdData.adView)
            }
            layoutAdGroupFull.visibility = VISIBLE
            // Text colors are applied to the current custom view before the ad data is bound.
            applyVodConfig()
            childView.bindAdData(infoFlowAdData)
            layoutAdGroupFull.animationAlphaDuration = 350
            layoutAdGroupFull.animationTranslateDuration = 250
            // The ad's own adView is added, not childView, after it has been detached from any
            // earlier parent.
            layoutAdGroupFull.addView(infoFlowAdData.adView)
            adConfig?.isPrepared = true
            layoutChangeListener?.onIndexClick(customType)
        }
    }

    /**
     * This only forwards the media view to a custom show view; express ads are skipped.
     */
    override fun onBindMediaView(
        childView: View?,
        infoFlowAdData: BaseInfoFlowAdData
    ) {
        // 如果是native express类型, 忽略处理
        if (infoFlowAdData.isNativeExpress) return
        if (childView is InfoFlowCustomAdShowView) {
            childView.addMediaView(infoFlowAdData)
        }
    }

    /**
     * Each call creates a new InfoFlowCustomAdShowView, which replaces the reference that
     * applyVodConfig targets.
     */
    override fun onCreateCustomShowView(): ViewGroup? {
        infoFlowCustomAdShowView = InfoFlowCustomAdShowView(context)
        infoFlowCustomAdShowView?.inflateLayout(context,
            customType,
            object : InfoFlowCustomAdShowView.OnAdCloseListener {
                // This closes only when a view model, a config and a shown child all exist. The
                // captured model and config decide which ad is removed, even if adConfig changes
                // during the animation. Unlike the close-button event, this path does not call
                // adStateListener.
                override fun onClose() {
                    // 移除正在显示的广告
                    val model = adViewModel
                    if (model == null) return
                    val config = adConfig
                    if (config == null) return
                    var v: View? = null
                    if (layoutAdGroupFull.childCount > 0) {
                        v = layoutAdGroupFull.getChildAt(0)
                    }
                    if (v == null) return

                    layoutAdGroupFull.setOnHideAnimationCallback(object :
                        InfoFlowAdGroupFullLayout.AnimationCallback {
                        override fun onAnimationStart2() {}

                        override fun onAnimationRepeat2() {}

                        // The ad is removed from the controller only after the hide animation
                        // ends, so the view stays visible while it fades.
                        override fun onAnimationEnd2() {
                            // 隐藏动画结束后移除该广告
                            model.adController.removeFlowAd(
                                config.toponAdPosId,
                                config.mddPlacementId,
                                config.sdRequestId
                            )
                        }
                    })
                    layoutAdGroupFull.animationAlphaDuration = 200
                    layoutAdGroupFull.animationTranslateDuration = 200
                    layoutAdGroupFull.hideChild(v)
                }
            })
        return infoFlowCustomAdShowView
    }



    /**
     * This view's own size changes are forwarded too, not just the synthetic reports from start()
     * and the close event.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChangedListener?.onSizeChanged(w, h, oldw, oldh)
    }

    override fun enableShowDefaultBackgroundForVerticalAdImage(): Boolean {
        return true
    }

    fun setAnimatorHandler2(animatorHandler: InfoFlowAdGroupFullLayout.AnimatorHandler) {
        layoutAdGroupFull.animatorHandler = animatorHandler
    }


    override fun release() {
    }


    /**
     * This has no effect until onCreateCustomShowView has created the custom view.
     */
    fun applyVodConfig() {
        infoFlowCustomAdShowView?.setTextColors(
            vodConfigTitleColor,
            vodConfigDescColor,
            vodConfigCloseBtnColorFilter
        )
    }

    /**
     * On a close-button event, onSizeChanged receives a height of 0 while the old height is still
     * the current one.
     */
    interface SizeChangedListener {
        fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    }

    /**
     * onAdLoaded fires each time start() places ad data; onAdClosed fires only for the
     * CLOSE_BTN_CLICK event.
     */
    interface AdStateListener {
        fun onAdLoaded()
        fun onAdClosed()
    }

}
