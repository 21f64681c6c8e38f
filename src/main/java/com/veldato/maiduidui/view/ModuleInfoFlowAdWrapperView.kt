/*
 * A FrameLayout that shows a native-express info-flow ad view, looked up by the ids in adConfig
 * from an activity-scoped InfoFlowAdViewModel. Callers set adConfig, which resets isShowingAdView,
 * and then call start() to attach the ad view, with an optional 6dp divider strip above it. After
 * that, isReady() reports whether the attached ad is a video. pause() and stop() pass the same ids
 * on to the view model, and getRemovedData() clears the children and resets the showing flag. A
 * close-button event with a matching request id also triggers getRemovedData(). isShowingAdView is
 * the shared state that gates start(), pause() and isReady().
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.lifecycle.ViewModelProvider
import ad.reward.TopAdListener
import ad.shortvideo.pendant.InfoFlowAdConfig
import app.callback.PlayControl
import common.ContextUtils
import app.common.DebugLog2
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

/**
 * 信息流统一使用InfoFlowAdComprehensiveView修改
 */
@Deprecated("信息流统一使用InfoFlowAdComprehensiveView修改")
class ModuleInfoFlowAdWrapperView : FrameLayout, TopAdListener, PlayControl {

    companion object {
        const val TAG = "ModuleInfoFlowAdWrapperView"
    }

    /**
     * Resolved lazily from the activity found through the view's context. It stays null when no
     * activity is found, and every call made through it then does nothing.
     */
    private val adViewModel by lazy {
        ContextUtils.findActivity(context)?.let {
            ViewModelProvider(it).get(InfoFlowAdViewModel::class.java)
        }
    }

    private val adWith by lazy {
        ContextUtils.findActivity(context)?.let {
            DisplayUtils.getScreenWidth(it)
        } ?: 0
    }

    var adConfig: InfoFlowAdConfig? = null
        set(value) {
            // Any assignment clears the flag, even one with the same config, so the next start()
            // attaches the ad again instead of returning early.
            field = value
            isShowingAdView = false
        }

    /**
     * 是否正在显示广告信息流
     */
    var isShowingAdView = false

    var isVideoAd = false

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }


    override fun isReady(): Boolean {
        DebugLog2.printMessage(TAG, "canPlay invoke")
        var result = false
        var resultString = ""
        val adConfig = adConfig
        // With a config and an attached ad, the answer is isVideoAd, so an attached non-video ad
        // reports false. Otherwise it returns false after logging which of the two conditions
        // failed.
        if (adConfig != null && isShowingAdView) {
            result = true
            DebugLog2.printMessage(TAG, "canPlay isVideoAd is $isVideoAd")
            return isVideoAd
        } else {
            if (adConfig == null) {
                resultString += " adConfig is null,"
            }
            if (!isShowingAdView) {
                resultString += " isShowingAdView is false"
            }
        }
        DebugLog2.printMessage(TAG, "canPlay $result,$resultString")
        return result
    }

    @SuppressLint("SetTextI18n")
    override fun start() {
        DebugLog2.printMessage(TAG, "moduleShow invoke")

        // Repeated start() calls keep the already attached ad untouched. Only a config assignment
        // or getRemovedData() clears this flag.
        if (isShowingAdView) {
            DebugLog2.printMessage(TAG, "moduleShow is showing ad view")
            return
        }

        adConfig?.let { config ->
            DebugLog2.printMessage(TAG, "moduleShow adConfig is not null")
            // If the view model or the returned ad data is null, nothing changes, and any existing
            // children stay in place.
            adViewModel?.getAdDataByRequestId(
                config.sdRequestId2,
                config.sdPageId2,
                config.toponAdPosId2,
                config.mddPlacementId2,
                null
            )?.let { adData ->
                DebugLog2.printMessage(TAG, "moduleShow adData is not null")
                // Only native-express data is attached. Any other kind empties the container and
                // leaves isShowingAdView false.
                if (adData.isNativeExpress) {
                    isShowingAdView = true
                    isVideoAd = adData.isVideo

                    DebugLog2.printMessage(TAG, "moduleShow add ad view")
                    val width = adData.adView?.measuredWidth
                    val height = adData.adView?.measuredHeight
                    DebugLog2.printMessage(TAG, "moduleShow adView width:$width, height:$height")
                    removeAllViews()
                    var adViewWidth =
                        adData.adView?.measuredWidth ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    var adViewHeight =
                        adData.adView?.measuredHeight ?: ViewGroup.LayoutParams.MATCH_PARENT

                    // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are negative, so a null adView also
                    // ends up here. So do an unmeasured view reporting 0x0 and a view that is
                    // measured in only one dimension, such as 300x0. In each case the size becomes
                    // MATCH_PARENT width by WRAP_CONTENT height.
                    if(adViewWidth <=0 || adViewHeight <= 0) {
                        adViewWidth = ViewGroup.LayoutParams.MATCH_PARENT
                        adViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    val adViewLayoutParams = LayoutParams(adViewWidth, adViewHeight)

                    // The 6dp top margin matches the height of the divider added below with
                    // Gravity.TOP, so the line sits above the ad instead of covering it.
                    if (config.isShowDivider) {
                        adViewLayoutParams.topMargin =
                            DisplayUtils.dpToPxCompat(context, 6f)
                    }
                    // This tag lets getRemovedData() pick out the ad view among the children; the
                    // divider view is not tagged.
                    adData.adView?.setTag(R.id.tag_info_flow_ad, true)
                    addView(adData.adView, adViewLayoutParams)
                    if (config.isShowDivider) {
                        val line = View(context)
                        line.setBackgroundResource(R.color.list_line_color)
                        val divider = LayoutParams(
                            LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxCompat(context, 6f)
                        )
                        divider.gravity = Gravity.TOP
                        addView(line, divider)
                    }
                } else {
                    DebugLog2.printMessage(
                        TAG,
                        "moduleShow is not template ad, clean child view"
                    )
                    removeAllViews()

                }
            }
        }
    }

    override fun getAdIds(): List<String> {
        // The list holds one id when a config with a non-null sdRequestId2 is set, and is empty
        // otherwise.
        return adConfig?.sdRequestId2?.let { listOf(it) }
            ?: emptyList()
    }

    override fun pause() {
        DebugLog2.printMessage(TAG, "moduleVodStop invoke")

        // Pausing happens only while an ad is attached.
        if (!isShowingAdView) {
            return
        }

        adConfig?.let { config ->
            adViewModel?.pauseInfoFlowAd(
                config.toponAdPosId2,
                config.mddPlacementId2,
                config.sdRequestId2
            )
        }
    }

    override fun stop() {
        DebugLog2.printMessage(TAG, "moduleVodPlay invoke")
        // The same three ids go to the controller's playVideoAd. Unlike pause(), this path does
        // not check isShowingAdView.
        adConfig?.let { config ->
            adViewModel?.adController?.playVideoAd(
                config.toponAdPosId2,
                config.mddPlacementId2,
                config.sdRequestId2
            )
        }
    }

    override fun release() {

    }

    @SuppressLint("SetTextI18n")
    fun handleAdInfo(thirdAdInfo: ThirdAdInfo?) {
    }

    override fun onTopAdEvent(
        eventType: TopAdEventType,
        requestId: String,
        thirdAdInfo: ThirdAdInfo?
    ) {
        adConfig?.apply {
            // Events for any other request id are ignored. Only a close-button click acts, and the
            // list it returns is discarded here.
            if (sdRequestId2 != requestId) {
                return
            }
            when (eventType) {
                TopAdEventType.CLOSE_BTN_CLICK -> {
                    DebugLog2.printMessage(
                        TAG,
                        "topOnAdEventNotice 点击广告关闭按钮 requestId:$requestId"
                    )
                    getRemovedData()
                }
                else -> {
                    DebugLog2.printMessage(
                        TAG,
                        "topOnAdEventNotice 未响应type:$eventType requestId:$requestId"
                    )
                }
            }
        }
    }

    override fun getRemovedData(): List<TopAdListener.RemovedData> {
        var adView: View? = null
        // The first child carrying the ad tag is kept for the result. All children, including the
        // divider, are then removed.
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val result = getChildAt(i)
                val isTemplateAdView: Boolean? =
                    result.getTag(R.id.tag_info_flow_ad) as? Boolean
                val isAd = isTemplateAdView ?: false
                if (isAd) {
                    adView = result
                    break
                }
            }
            removeAllViews()
            requestLayout()
            DebugLog2.printMessage(
                TAG, "handleInfoFlowAdModule " +
                        "removeAdView invoke " + "requestId:${adConfig?.sdRequestId2}"
            )
        }
        // The flag is reset even when there were no children. The result is always a single entry
        // that pairs the current config with the found view, or with null if no tagged child
        // existed.
        isShowingAdView = false
        return listOf(
            TopAdListener.RemovedData(
                adConfig, adView
            )
        )
    }
}
