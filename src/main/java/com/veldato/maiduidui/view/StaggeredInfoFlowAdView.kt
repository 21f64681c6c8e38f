/*
 * Shows one information-flow ad slot inside a staggered list, falling back to a default image that
 * leads to episode selection or the task center. loadAd reads the slot state from
 * adConfig.retryCount: a failed or closed slot shows the default image, and otherwise the ad
 * controller from the activity-scoped InfoFlowAdViewModel binds the ad into the ad_group_layout
 * container through a custom-layout callback. bindAdConfig and setPositionAndType must run before
 * loadAd, because loadAd and showDefaultImage read adConfig, position and adLayoutType.
 * PlayControl calls act only while the slot is in STATE_AD_SHOWING. Closing the ad through
 * HostedCloseListener animates it out and then removes it from the controller.
 */
package com.veldato.maiduidui.view

import ad.reward.TopAdListener
import ad.shortvideo.pendant.InfoFlowAdConfig
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import app.callback.PlayControl
import app.common.DebugLog2
import app.common.findAppCompatActivity
import app.navigation.MddRouter
import androidx.lifecycle.ViewModelProvider
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.EpisodeSelectActivity
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomLayoutInterface
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel
import java.lang.ref.SoftReference

/**
 * 瀑布流信息流广告视图
 */
class StaggeredInfoFlowAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayControl, TopAdListener {

    /**
     * The STATE_ values are compared with adConfig.retryCount, which this view reads as the slot's
     * display state.
     */
    companion object {
        const val TAG = "StaggeredInfoFlowAdView"
        const val STATE_READY = 1
        const val STATE_AD_SHOWING = 2
        const val STATE_AD_FAILED = 3
        const val STATE_AD_CLOSED = 4
    }

    /**
     * Null when the context does not resolve to an AppCompatActivity; every controller call is
     * then skipped by the safe calls, and loadAd ends in its "no ad yet" branch with the loading
     * layer shown.
     */
    private val adViewModel: InfoFlowAdViewModel? by lazy {
        context.findAppCompatActivity()?.let {
            ViewModelProvider(it).get(InfoFlowAdViewModel::class.java)
        }
    }

    /**
     * One animation instance is shared by every showDefaultImage call, so its duration is set
     * again before each start.
     */
    private val showAlphaAnimation: AlphaAnimation by lazy { AlphaAnimation(0.1f, 1f) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_staggered_infoflow_ad, this)
    }

    /**
     * The value -10001 selects the horizontal default images in showDefaultImage; any other value
     * selects the vertical ones.
     */
    private var position = 0 // 位置，区分横竖版
    /**
     * The value 2 combined with a logged-in user sends the default image and its click to the task
     * center.
     */
    private var adLayoutType = 1 // 广告类型

    private var adExposed = false
    var adConfig: InfoFlowAdConfig? = null // 广告配置
        private set

    fun bindAdConfig(config: InfoFlowAdConfig?) {
        adConfig = config
    }

    /**
     * Returns true only when the slot is in STATE_AD_SHOWING and adExposed is set.
     */
    override fun isReady(): Boolean {
        if (adConfig?.retryCount != STATE_AD_SHOWING) {
            return false
        }
        return adExposed
    }

    override fun start() {}

    override fun stop() {
        if (adConfig?.retryCount != STATE_AD_SHOWING) {
            return
        }
        adViewModel?.adController?.playVideoAd(
            adConfig?.toponAdPosId,
            adConfig?.mddPlacementId,
            adConfig?.sdRequestId
        )
    }

    /**
     * Does nothing unless the slot is showing; the ad is identified to the view model by the same
     * three ids used when binding.
     */
    override fun pause() {
        if (adConfig?.retryCount != STATE_AD_SHOWING) {
            return
        }
        adViewModel?.pauseInfoFlowAd(
            adConfig?.toponAdPosId,
            adConfig?.mddPlacementId,
            adConfig?.sdRequestId
        )
    }

    /**
     * Returns a list holding only sdRequestId, or an empty list when either the config or that id
     * is null.
     */
    override fun getAdIds(): List<String> {
        adConfig?.apply {
            sdRequestId?.let {
                return listOf(it)
            }
        }
        return emptyList()
    }

    override fun release() {}

    override fun getRemovedData(): List<TopAdListener.RemovedData> {
        return emptyList()
    }

    override fun onTopAdEvent(type: TopAdEventType, requestId: String, info: ThirdAdInfo?) {
    }

    /**
     * Needed before loadAd, since the default image choice and click target depend on both values.
     */
    fun setPositionAndType(position: Int, type: Int) {
        this.position = position
        this.adLayoutType = type
    }

    // 选集or跳任务中心
    fun openEpisodeOrTaskCenter() {
        // The task center is opened only for a logged-in user with layout type 2; every other
        // case, including logged-out users, opens episode selection.
        if (UserSession.isLoggedIn()) {
            if (adLayoutType == 2) {
                MddRouter.getService().taskCenter(true)
            } else {
                EpisodeSelectActivity.startIntent(context)
            }
        } else {
            EpisodeSelectActivity.startIntent(context)
        }
    }

    fun loadAd() {
        val defaultImg = findViewById<ImageView>(R.id.default_img)
        val layoutAdLoading = findViewById<View>(R.id.layout_ad_loading)
        // The empty listener makes the loading layer clickable, so taps on it are consumed and go
        // no further.
        layoutAdLoading?.setOnClickListener { }
        defaultImg?.setOnClickListener {
            openEpisodeOrTaskCenter()
        }
        val groupFullLayout = findViewById<InfoFlowAdGroupFullLayout>(R.id.ad_group_layout)
        groupFullLayout?.animationAlphaDuration = 200
        groupFullLayout?.animationShowType?.add(3)

        // 广告已经失败了,或者已经关闭了
        if (adConfig?.retryCount == STATE_AD_FAILED || adConfig?.retryCount == STATE_AD_CLOSED) {
            layoutAdLoading?.visibility = View.GONE
            groupFullLayout?.removeAllViews()
            // Only a failed slot fades the image in; for a closed slot the argument is false,
            // because the close path has already shown it without animation.
            showDefaultImage(defaultImg, adConfig?.retryCount != STATE_AD_CLOSED)
            if (adConfig?.retryCount == STATE_AD_FAILED) {
                DebugLog2.printMessage(TAG, "当前瀑布流位置广告失败 ${adConfig?.sdRequestId}")
            }
            if (adConfig?.retryCount == STATE_AD_CLOSED) {
                DebugLog2.printMessage(TAG, "当前瀑布流位置广告已经关闭 ${adConfig?.sdRequestId}")
            }
            return
        }
        // When the ad is already bound, for example because this view was recycled, the container
        // is cleared first so the ad view can be attached again below.
        if (adViewModel?.adController?.isBoundToView(
                adConfig?.toponAdPosId,
                adConfig?.mddPlacementId,
                adConfig?.sdRequestId
            ) == true
        ) {
            layoutAdLoading?.visibility = View.GONE
            hideImage(defaultImg)
            groupFullLayout?.removeAllViews()
            DebugLog2.printMessage(TAG, "当前瀑布流广告展示中，避免复用异常需要重复添加 ${adConfig?.sdRequestId}")
        }
        // Returns null when no ad is available yet for these ids; otherwise the callbacks below
        // build and fill the custom view.
        val showData = adViewModel?.adController?.bindAdToViewSimple(
            adConfig?.sdRequestId,
            adConfig?.sdPageId,
            adConfig?.toponAdPosId,
            adConfig?.mddPlacementId,
            object : InfoFlowAdCustomLayoutInterface {
                override fun onCreateCustomShowView(): ViewGroup {
                    return StaggeredCustomAdShowView(context).apply {
                        // The listener holds the host only through a SoftReference, so each access
                        // in it must allow for a cleared reference.
                        setOnAdCloseListener(HostedCloseListener(SoftReference(this@StaggeredInfoFlowAdView)))
                    }
                }

                override fun onBindCustomShowView(adCustomView: View?, data: BaseInfoFlowAdData) {
                    if (!data.isNativeExpress && adCustomView != null && adCustomView is StaggeredCustomAdShowView) {
                        // The entry animation runs only on the first bind of this config; once
                        // isPrepared is set, later rebinds appear without animation.
                        groupFullLayout?.showAnimator  = !(adConfig?.isPrepared == true)

                        layoutAdLoading?.visibility = View.GONE
                        hideImage(defaultImg)
                        // The ad view is detached from any previous parent before addView, because
                        // Android rejects adding a child that already has a parent.
                        groupFullLayout?.removeAllViews()
                        if (data.adView?.parent != null) {
                            (data.adView?.parent as ViewGroup).removeView(data.adView)
                        }
                        adCustomView.bindAdInfo(data)
                        groupFullLayout?.addView(data.adView)
                        // Records that this slot has displayed once, which turns off the entry
                        // animation for later binds.
                        adConfig?.isPrepared = true
                    }
                }

                override fun onBindMediaView(adCustomView: View?, data: BaseInfoFlowAdData) {
                    if (!data.isNativeExpress && adCustomView != null && adCustomView is StaggeredCustomAdShowView) {
                        adCustomView.bindMediaView(data)
                    }
                }
            }
        )
        // With no ad yet, the loading layer stays visible and the default image stays hidden until
        // loadAd is called again.
        if (showData == null) {
            layoutAdLoading?.visibility = View.VISIBLE
            hideImage(defaultImg)
            groupFullLayout?.removeAllViews()
            DebugLog2.printMessage(TAG, "当前瀑布流位置还没有广告 ${adConfig?.sdRequestId}")
            return
        }
        // Template (native express) ads are not shown here; the default image fades in instead.
        if (showData.isNativeExpress) {
            showDefaultImage(defaultImg, true)
            layoutAdLoading?.visibility = View.GONE
            groupFullLayout?.removeAllViews()
            DebugLog2.printMessage(TAG, "当前瀑布流位置不支持模版广告 ${adConfig?.sdRequestId}")
            return
        }
        DebugLog2.printMessage(TAG, "当前瀑布流位置广告展示成功 ${adConfig?.sdRequestId}")
    }

    fun hideImage(defaultImg: ImageView?) {
        defaultImg?.visibility = View.GONE
    }

    /**
     * Receives close events from StaggeredCustomAdShowView and acts on the host view found through
     * the reference.
     */
    class HostedCloseListener(val hostView: SoftReference<StaggeredInfoFlowAdView>) :
        StaggeredCustomAdShowView.AdCloseListener {
        override fun onClose() {
            val adContainer = hostView.get()?.findViewById<InfoFlowAdGroupFullLayout>(R.id.ad_group_layout)
            val defaultImg = hostView.get()?.findViewById<ImageView>(R.id.default_img)
            val childView = if (adContainer != null && adContainer.childCount > 0) {
                adContainer.getChildAt(0)
            } else {
                null
            }
            // Only the first child of the container is animated out; an empty container makes the
            // close a no-op.
            if (childView != null) {
                
                // The default image is shown first, without fading, so it lies under the ad while
                // the ad animates out.
                hostView.get()?.showDefaultImage(defaultImg, false)
                // 停止广告的更新
                adContainer?.setOnHideAnimationCallback(object : InfoFlowAdGroupFullLayout.AnimationCallback {
                    override fun onAnimationEnd2() {
                        // Removal from the controller and clearing of the container wait until the
                        // hide animation ends, so the ad stays visible while it fades.
                        hostView.get()?.adViewModel?.adController?.removeFlowAd(
                            hostView.get()?.adConfig?.toponAdPosId,
                            hostView.get()?.adConfig?.mddPlacementId,
                            hostView.get()?.adConfig?.sdRequestId,
                        )
                        adContainer.removeAllViews()
                    }

                    override fun onAnimationStart2() {}

                    override fun onAnimationRepeat2() {}
                })
                
                // The callback is registered before this call, so the end of this animation
                // triggers the removal above.
                adContainer?.hideWithAnimation(childView)
            }
        }
    }

    /**
     * Example: a logged-in user with type 2 at position -10001 gets img_to_task_center_h_style,
     * while a logged-out user at position 0 gets img_more_episodes_v_style.
     */
    fun showDefaultImage(defaultImg: ImageView?, needAnimation: Boolean) {
        val resId = if (UserSession.isLoggedIn() && this.adLayoutType == 2) {
            if (position == -10001) {
                R.drawable.img_to_task_center_h_style
            } else {
                R.drawable.img_to_task_center_v_style
            }
        } else {
            if (position == -10001) {
                R.drawable.img_more_episodes_h_style
            } else {
                R.drawable.img_more_episodes_v_style
            }
        }
        ImageLoaderHelper.getInstance()
            .loadResourceIdToView(context, defaultImg, resId, ImageLoaderOption.Companion.asBitmap())
        // The image resource is loaded on every call, but an image that is already visible returns
        // here, so a repeat call never replays the fade.
        if (defaultImg?.visibility == View.VISIBLE) {
            return
        }
        defaultImg?.visibility = View.VISIBLE
        if (needAnimation) {
            defaultImg?.clearAnimation()
            showAlphaAnimation.duration = 200
            defaultImg?.startAnimation(showAlphaAnimation)
        }
    }

}
