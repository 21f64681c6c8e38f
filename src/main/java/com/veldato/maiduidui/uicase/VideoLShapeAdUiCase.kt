/*
 * Shrinks the video content view so an L-shaped ad, made of a right and a bottom image, can show
 * beside it, and grows the view back when the ad hides. showLShapeAd inflates the ad view,
 * measures the content view, computes the target size and offset, switches the player to its mini
 * style and starts a 10-second auto-hide plus a one-second countdown on a main-thread Handler.
 * Callbacks from the ad view drive the scale animations and pause or resume playback. The ad view
 * being VISIBLE is the only "showing" flag, and it gates reset, wantToAnimHide and lifecycle
 * resume. Activity ON_STOP pauses the timers and ON_RESUME restarts them, until onDestroy
 * unregisters the observer.
 */
package com.veldato.maiduidui.uicase

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.common.DeviceProfile
import app.util5.ClickThrottle
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.view.vod.VodLShapeAdView
import kotlin.math.abs

/**
 * 视频播放L型广告位UiCase
 */
class VideoLShapeAdUiCase private constructor(private val builder: Builder) : LifecycleEventObserver {
    private val TAG: String = VideoLShapeAdUiCase::class.java.simpleName
    private val animShowDuration = 500L
    private val animDismissDuration = 350L
    private var originalWidth = 0
    private var originalHeight = 0
    /**
     * Fraction of the original height the content shrinks to; handlerAnimValue also derives the
     * target width from it.
     */
    private var targetScaleRate = 0.7f
    /**
     * Pixel size the content shrinks to, set by handlerAnimValue; for example, a 2400x1080 view on
     * a wide screen gives 1344x756.
     */
    private var targetWidth = 0f
    private var targetHeight = 0f
    /**
     * Translations reached at full shrink; targetY is always reset to 0 by handlerAnimValue.
     */
    private var targetX = 0
    private var targetY = 0
    /**
     * Milliseconds left before auto-hide. loopChangeAdTimeImpl counts it down, and it survives
     * onStop so onResume can continue from it.
     */
    private var targetHideDelayTime: Long = 0
    private val showAdTime = 10 * 1000L
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept so stopLastAnim can cancel a running pair before a new one starts.
     */
    private var lastAnimatorWidth: ValueAnimator? = null
    private var lastAnimatorHeight: ValueAnimator? = null
    private var layoutVideoContent: View? = null
    private var videoView: MddVideoView? = null
    private var vodParentView: View? = null
    private var vodLShapeAdView: VodLShapeAdView? = null
    private var onShowAdListener: VodLShapeAdView.AdCallback? = null
    /**
     * Held as fields so removeCallbacks matches the exact instances that were posted.
     */
    private val hideAdRunnable = Runnable { animHide() }
    private val loopTimeRunnable = Runnable { loopChangeAdTimeImpl() }

    init {
        // Registered on construction; only onDestroy removes it.
        builder.activity.lifecycle.addObserver(this)
    }

    /**
     * Handed to the ad view. Each callback does its local work, then forwards to onShowAdListener.
     */
    private val onShowAdCallBack = object : VodLShapeAdView.AdCallback {
        override fun onAdClicked(position: Int) {
            onShowAdListener?.onAdClicked(position)
        }

        // Starts the shrink, then mutes and pauses playback while the ad covers the player.
        override fun onShow() {
            animShow()
            builder.activity.screenOrientationController?.setMuted(true)
            builder.activity.screenOrientationController?.pause()
            videoView?.setLShapeAdShowing(true)
            onShowAdListener?.onShow()
        }

        // Cancels both timers so no later countdown tick or second hide runs after the ad is gone.
        override fun onHide(isAutoHide: Boolean) {
            handler.removeCallbacks(hideAdRunnable)
            handler.removeCallbacks(loopTimeRunnable)
            builder.activity.screenOrientationController?.setMuted(false)
            builder.activity.screenOrientationController?.resume()
            videoView?.setLShapeAdShowing(false)
            onShowAdListener?.onHide(isAutoHide)
        }

        override fun onBack() {
            animHide()
            onShowAdListener?.onBack()
        }
    }

    /**
     * 触发“隐藏广告”动画
     * @return true=条件允许，开始隐藏动画
     * false=不满足条件，未开始动画
     */
    private fun animHide(): Boolean {
        // If the throttle refuses the "animHide" key, nothing changes and false is returned, so
        // callers such as wantToAnimHide can fall back to reset.
        if (!ClickThrottle.isActionAllowed("animHide", 1000L)) {
            return false
        }
        // The sizes stay zero until handlerAnimValue has succeeded, and there is nothing to
        // animate back from.
        if (originalWidth == 0 || originalHeight == 0
            || targetWidth <= 0 || targetHeight <= 0) {
            return false
        }
        layoutVideoContent?.clearAnimation()
        vodLShapeAdView?.hide()

        // Current width ratio; for example, 1344 / 1920 = 0.7.
        val fromWidth: Float = targetWidth / originalWidth
        // Height grows from the shrink rate to 1 and width from fromWidth to 1. Passing isShow
        // false makes the end listener restore the full player style.
        animScale(targetScaleRate, 1f, fromWidth, 1f, animDismissDuration, false)
        return true
    }

    /**
     * Runs a height animator and a width animator together. They share tempHeight and tempWidth,
     * and each listener writes both into layoutParams, so a frame of one keeps the last value of
     * the other.
     */
    private fun animScale(fromHeight: Float, toHeight: Float, fromWidth: Float, toWidth: Float,
                          duration: Long, isShow: Boolean) {
        stopLastAnim()
        var tempHeight = 0
        var tempWidth = 0
        val valueAnimatorHeight: ValueAnimator = ValueAnimator.ofFloat(fromHeight, toHeight)
        valueAnimatorHeight.addUpdateListener { animation ->
            val scaleValue = animation.animatedValue as Float
            val height: Int = (originalHeight * scaleValue).toInt()
            // Frames that would move against the animation's direction are skipped, which keeps
            // the size change monotonic.
            if (fromHeight > toHeight) {
                if (!(tempHeight == 0 || tempHeight > height)) {
                    return@addUpdateListener
                }
                // While shrinking, moves linearly from 0 at scale 1 to targetY at scale toHeight.
                // For example, with toHeight 0.7 and scale 0.85 it gives half of targetY.
                layoutVideoContent?.translationY = targetY.toFloat() / (1 - toHeight) * (1 - scaleValue)
            } else {
                if (!(tempHeight == 0 || tempHeight < height)) {
                    return@addUpdateListener
                }
                // While growing, moves from targetY at scale fromHeight back to 0 at scale 1.
                layoutVideoContent?.translationY = targetY - targetY.toFloat() / (1 - fromHeight) * (scaleValue - fromHeight)
            }
            tempHeight = height
            val params = layoutVideoContent?.layoutParams
            params?.height = tempHeight
            params?.width = tempWidth
            layoutVideoContent?.layoutParams = params
        }

        val valueAnimatorWidth: ValueAnimator = ValueAnimator.ofFloat(fromWidth, toWidth)
        valueAnimatorWidth.addUpdateListener { animation ->
            val scaleValue = animation.animatedValue as Float
            val width: Int = (originalWidth * scaleValue).toInt()
            if (fromHeight > toHeight) {
                if (!(tempHeight == 0 || tempWidth > width)) {
                    return@addUpdateListener
                }
                // While shrinking, moves from 0 to targetX. For example, targetX 240, toWidth 0.7
                // and scale 0.85 give 240 / 0.3 * 0.15 = 120.
                layoutVideoContent?.translationX = targetX.toFloat() / (1 - toWidth) * (1 - scaleValue)
            } else {
                if (!(tempHeight == 0 || tempWidth < width)) {
                    return@addUpdateListener
                }
                layoutVideoContent?.translationX = targetX - targetX.toFloat() / (1 - fromWidth) * (scaleValue - fromWidth)
            }
            tempWidth = width
            val params = layoutVideoContent?.layoutParams
            params?.height = tempHeight
            params?.width = tempWidth
            layoutVideoContent?.layoutParams = params
        }

        valueAnimatorHeight.duration = duration
        valueAnimatorWidth.duration = duration
        // Only the width animator has a listener, so its end handles cleanup for both. Android
        // also calls onAnimationEnd after cancel, so a cancelled hide still restores the player
        // style.
        valueAnimatorWidth.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The black backdrop set by showLShapeAd is cleared once the ad is no longer visible.
            override fun onAnimationEnd(animation: Animator) {
                if (!isAdShowing()) {
                    vodParentView?.setBackgroundColor(Color.TRANSPARENT)
                }
                if (!isShow) {
                    changeVodPlayerStyle(false, true)
                }
                // Cleared so stopLastAnim skips animators that have already finished.
                lastAnimatorWidth = null
                lastAnimatorHeight = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        lastAnimatorWidth = valueAnimatorWidth
        lastAnimatorHeight = valueAnimatorHeight
        valueAnimatorWidth.start()
        valueAnimatorHeight.start()
    }

    /**
     * Needs the targets set by handlerAnimValue first; showLShapeAd computes them before the ad
     * view is shown.
     */
    private fun animShow() {
        if (!ClickThrottle.isActionAllowed("animShow", 1000L)) {
            return
        }
        layoutVideoContent?.clearAnimation()
        val fromWidth: Float = targetWidth / originalWidth
        animScale(1f, targetScaleRate, 1f, fromWidth, animShowDuration, true)
    }

    /**
     * mini true switches the player to its ad mini style; false returns it to portrait orientation
     * and the full style. The transition animation is dropped when duration and progress are fewer
     * than 3 units apart; for example, 120 and 118 differ by 2.
     */
    private fun changeVodPlayerStyle(mini: Boolean, withAnim: Boolean = false) {
        val player = videoView?.getDuration() ?: 0
        val progress = videoView?.getPlayerProgress() ?: 0
        var t = withAnim
        if (!mini && abs(player - progress) < 3) {
            t = false
        }
        if (mini) {
            videoView?.setVideoOrientation(3)
            videoView?.setAdMiniFullStyle(true)
            builder.activity.updateMinification(t)
        } else {
            videoView?.setVideoOrientation(Configuration.ORIENTATION_PORTRAIT)
            videoView?.setAdMiniFullStyle(false)
            builder.activity.updateLandscapeView(t)
        }
    }

    /**
     * Returns false, and showLShapeAd then aborts, when the content view is not laid out or the
     * player reports no positive stream size. The stream size is only checked here, not used in
     * the maths.
     */
    private fun handlerAnimValue(): Boolean {
        originalHeight = layoutVideoContent?.height ?: 0
        originalWidth = layoutVideoContent?.width ?: 0
        if (originalWidth <= 0 || originalHeight <= 0) {
            return false
        }
        val width = videoView?.getMediaPlayer()?.getStreamSwitchParam1() ?: 0
        val height = videoView?.getMediaPlayer()?.getStreamSwitchParam2() ?: 0
        if (width <= 0 || height <= 0) {
            return false
        }
        val originalRatio: Float = originalWidth * 1.0f / originalHeight
        val videoWidth: Int
        if (DeviceProfile.getInstance().isNarrowScreen(builder.activity)) {
            // Narrow screens keep the view's own ratio and get no horizontal offset, because
            // videoWidth equals originalWidth.
            videoWidth = originalWidth
            targetHeight = originalHeight * targetScaleRate
            targetWidth = originalRatio * targetHeight
        } else {
            // Wide screens get a 16:9 target box. For 2400x1080: targetHeight 756, targetWidth
            // 1344, videoWidth 1920, so targetX = (2400 - 1920) / 2 = 240, and layoutAds gets 576,
            // 240, 324 and 1344.
            targetHeight = originalHeight * targetScaleRate
            targetWidth = 16 * targetHeight / 9
            videoWidth = (originalHeight * (16.0 / 9)).toInt()
        }
        targetX = if (originalWidth > videoWidth) (originalWidth - videoWidth) / 2 else 0
        vodLShapeAdView?.layoutAds(
            videoWidth - targetWidth.toFloat(), targetX,
            originalHeight - targetHeight.toFloat(), targetWidth
        )
        targetY = 0
        return true
    }

    /**
     * A ViewStub can inflate only once, so the view is inflated lazily on first use and then
     * reused.
     */
    private fun initLShapeAdView() {
        if (vodLShapeAdView == null) {
            vodLShapeAdView = builder.activity.findViewById<ViewStub>(R.id.l_shape_ad_show_layout)
                .inflate() as VodLShapeAdView
            vodLShapeAdView?.onShowAdCallBack = onShowAdCallBack
        }
    }

    /**
     * Pushes the remaining time to the ad view, subtracts a second and reschedules. Starting from
     * 10000 it shows 10000 down to 0 and stops at -1000.
     */
    private fun loopChangeAdTimeImpl() {
        if (targetHideDelayTime < 0) {
            return
        }
        vodLShapeAdView?.setDelayTime(targetHideDelayTime)
        targetHideDelayTime -= 1000
        handler.postDelayed(loopTimeRunnable, 1000)
    }

    /**
     * Restarts both timers from the saved remaining time. It uses at least 1000 ms, so an ad whose
     * time ran out while stopped still hides shortly after resume.
     */
    private fun onResume() {
        if (isAdShowing()) {
            if (targetHideDelayTime <= 0) {
                targetHideDelayTime = 1000
            }
            handler.removeCallbacks(hideAdRunnable)
            handler.removeCallbacks(loopTimeRunnable)
            handler.postDelayed(hideAdRunnable, targetHideDelayTime)
            handler.postDelayed(loopTimeRunnable, 1000)
        }
    }

    /**
     * Only pauses the timers; the ad stays visible and targetHideDelayTime keeps its value.
     */
    private fun onStop() {
        handler.removeCallbacks(hideAdRunnable)
        handler.removeCallbacks(loopTimeRunnable)
    }

    /**
     * Only running animators are cancelled here; finished ones were already cleared by the end
     * listener.
     */
    private fun stopLastAnim() {
        if (null != lastAnimatorHeight) {
            if (lastAnimatorHeight?.isRunning == true) {
                lastAnimatorHeight?.cancel()
                lastAnimatorHeight = null
            }
        }
        if (null != lastAnimatorWidth) {
            if (lastAnimatorWidth?.isRunning == true) {
                lastAnimatorWidth?.cancel()
                lastAnimatorWidth = null
            }
        }
    }

    /**
     * The L-shape layout is kept only in landscape on wide screens; any other configuration
     * restores the player at once.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        if (DeviceProfile.getInstance().isNarrowScreen(builder.activity)
            || newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            reset(true)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_STOP -> onStop()
            else -> {}
        }
    }

    /**
     * Restores size and translation at once, without animation, and only when the ad is visible.
     */
    fun reset(changeStyle: Boolean) {
        if (isAdShowing()) {
            stopLastAnim()
            vodParentView?.setBackgroundColor(Color.TRANSPARENT)
            layoutVideoContent?.clearAnimation()
            val params = layoutVideoContent?.layoutParams
            params?.width = originalWidth
            params?.height = originalHeight
            layoutVideoContent?.translationX = 0f
            layoutVideoContent?.translationY = 0f
            vodLShapeAdView?.hide()
            // changeStyle picks a full player style restore; otherwise only the mini flag is
            // turned off.
            if (changeStyle) {
                changeVodPlayerStyle(false, true)
            } else {
                videoView?.setAdMiniFullStyle(false)
            }
            handler.removeCallbacks(hideAdRunnable)
            handler.removeCallbacks(loopTimeRunnable)
        }
    }

    /**
     * Must be called before showLShapeAd, or measuring returns zero and the ad is never shown.
     */
    fun setLayoutVideoContent(layoutVideoContent: View?, videoView: MddVideoView?, vodParentView: View?) {
        this.layoutVideoContent = layoutVideoContent
        this.videoView = videoView
        this.vodParentView = vodParentView
    }

    /**
     * The shrink animation is started by the ad view's onShow callback, not directly here.
     */
    fun showLShapeAd() {
        initLShapeAdView()
        if (!handlerAnimValue()) {
            return
        }
        vodParentView?.setBackgroundColor(Color.BLACK)
        vodLShapeAdView?.show()
        changeVodPlayerStyle(true)
        targetHideDelayTime = showAdTime
        handler.removeCallbacks(hideAdRunnable)
        handler.removeCallbacks(loopTimeRunnable)
        handler.postDelayed(hideAdRunnable, showAdTime)
        // The first countdown tick runs immediately so the ad view shows the full 10 seconds.
        handler.postDelayed(loopTimeRunnable, 0)
    }

    /**
     * Returns true whenever the ad is visible, even when throttled, and false only when no ad is
     * showing. If the animation cannot start, it falls back to an immediate reset.
     */
    fun wantToAnimHide(changeStyle: Boolean, useAnim: Boolean): Boolean {
        if (!isAdShowing()) {
            return false
        }
        if (!ClickThrottle.isActionAllowed("wantToAnimHide", 1000L)) {
            return true
        }
        if (!useAnim) {
            reset(changeStyle)
            return true
        }
        if (!animHide()) {
            reset(changeStyle)
        }
        return true
    }

    fun getOnShowAdListener(): VodLShapeAdView.AdCallback? {
        return onShowAdListener
    }

    fun isAdShowing(): Boolean {
        return vodLShapeAdView?.getVisibility() == View.VISIBLE
    }

    fun onDestroy() {
        builder.activity.lifecycle.removeObserver(this)
    }

    fun setOnShowAdListener(onShowAdListener: VodLShapeAdView.AdCallback?) {
        this.onShowAdListener = onShowAdListener
    }

    /**
     * Has no effect before showLShapeAd has inflated the ad view.
     */
    fun showAdResFromBitmap(rightAdBitmap: Bitmap, bottomAdBitmap: Bitmap) {
        vodLShapeAdView?.setAdBitmaps(rightAdBitmap, bottomAdBitmap)
    }

    /**
     * The constructor is private, so build is the only way to create an instance; it sets the
     * activity before construction registers the lifecycle observer.
     */
    class Builder {
        lateinit var activity: BaseVideoPlayActivity

        fun build(activity: BaseVideoPlayActivity): VideoLShapeAdUiCase {
            this.activity = activity
            return VideoLShapeAdUiCase(this)
        }
    }
}
