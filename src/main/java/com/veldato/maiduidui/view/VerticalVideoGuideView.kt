/*
 * Plays a repeating hint that nudges a vertical list up and back to suggest swiping to the next
 * video. Nothing runs until a caller calls startNextCycle. Each cycle runs the show animator, from
 * 0 up to a third of the screen height, and its end starts the hide animator back to 0. The hide
 * animator's end posts the next cycle after delayMillis. Both animators push the same offset into
 * linearLayoutManager, the hint view's translation and animUpdateListener. The shared cancelled
 * flag turns every update and end callback into a no-op once stopGuide has run.
 */
package com.veldato.maiduidui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.veldato.maiduidui.R

/**
 * 上下滑落视频引导提示
 */
class VerticalVideoGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Needed because cancel() still delivers onAnimationEnd; without this check a stopped guide
     * would chain into the next phase.
     */
    private var cancelled = false
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val delayMillis = 1000L //每次结束停顿的时间（毫秒）
    /**
     * Decremented before each cycle, so 2 gives two cycles: the calls leave 1, then 0, and the
     * third call reaches -1 and stops the guide.
     */
    private var remainingRepeats = 2 //剩余的重复次数，用完后停止引导
    private val layoutScrollAnim by lazy { findViewById<View>(R.id.layout_scroll_anim) }
    private var guideLayout: View? = null
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var animUpdateListener: AnimUpdateListener? = null
    /**
     * The flag is set first so callbacks fired by cancel() are ignored; then queued cycles and
     * animators are stopped, the listener is notified and dropped, and the list snaps back to
     * offset 0.
     */
    fun stopGuide() {
        cancelled = true
        handler.removeCallbacksAndMessages(null)
        showAnimator?.cancel()
        hideAnimator?.cancel()
        animUpdateListener?.onStop()
        guideLayout?.visibility = View.GONE
        layoutScrollAnim.visibility = GONE
        layoutScrollAnim?.clearAnimation()
        linearLayoutManager?.scrollToPositionWithOffset(0, 0)
        animUpdateListener = null
    }

    init {
        guideLayout = LayoutInflater.from(context)
            .inflate(R.layout.vertical_video_guide_view_layout, this)
        val displayMetrics = context.resources?.displayMetrics
        val linearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 100f / displayMetrics.densityDpi // 调整为你想要的速度
            }
        }
        // The peak offset is heightPixels / 3, e.g. 2400 px gives 800; without displayMetrics both
        // animators stay null and every later call on them is skipped.
        showAnimator =
            if (displayMetrics != null) ValueAnimator.ofInt(
                0,
                displayMetrics.heightPixels / 3
            ) else null
        showAnimator?.interpolator = AccelerateDecelerateInterpolator()
        showAnimator?.duration = 1000
        showAnimator?.addUpdateListener { animation ->
            if (cancelled) {
                return@addUpdateListener
            }
            val value = animation.animatedValue as Int
            // A negative offset pulls item 0 above the top edge, so at a peak of 800 the list sits
            // 800 px higher and the hint view is translated by the same amount.
            linearLayoutManager?.scrollToPositionWithOffset(0, -value)
            layoutScrollAnim.alpha = animation.animatedFraction
            layoutScrollAnim?.translationY = -value.toFloat()
            animUpdateListener?.update(true, animation.animatedFraction)
        }

        showAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) {
                    return
                }
                layoutScrollAnim?.visibility = View.VISIBLE
                layoutScrollAnim?.clearAnimation()
                hideAnimator?.start()
            }

            // Reached through stopGuide's cancel(); returns the hint to translation 0 instead of
            // leaving it at a partial offset.
            override fun onAnimationCancel(animation: Animator) {
                layoutScrollAnim?.visibility = View.VISIBLE
                layoutScrollAnim?.clearAnimation()
                layoutScrollAnim?.translationY = 0f
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        hideAnimator =
            if (displayMetrics != null) ValueAnimator.ofInt(
                displayMetrics.heightPixels / 3,
                0
            ) else null
        hideAnimator?.interpolator = AccelerateDecelerateInterpolator()
        hideAnimator?.duration = 1000
        hideAnimator?.addUpdateListener { animation ->
            if (cancelled) {
                return@addUpdateListener
            }
            val value = animation.animatedValue as Int
            linearLayoutManager?.scrollToPositionWithOffset(0, -value)
            layoutScrollAnim.alpha = 1 - animation.animatedFraction
            layoutScrollAnim?.translationY = -value.toFloat()
            animUpdateListener?.update(false, animation.animatedFraction)
        }

        hideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Clearing the handler first keeps at most one delayed cycle queued.
                if (!cancelled) {// 延迟1秒后开始下一轮动画
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        startNextCycle()
                    }, delayMillis)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                layoutScrollAnim?.visibility = View.VISIBLE
                layoutScrollAnim?.clearAnimation()
                layoutScrollAnim?.translationY = 0f
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Returns false once the repeats are used up, after stopGuide has reset everything; otherwise
     * clears cancelled so the callbacks act again, shows both views and begins the show phase.
     */
    fun startNextCycle(): Boolean {
        if (--remainingRepeats < 0) {
            stopGuide()
            return false
        } else {
            cancelled = false
            guideLayout?.visibility = View.VISIBLE
            layoutScrollAnim.visibility = View.VISIBLE
            showAnimator?.start()
            return true
        }
    }

    /**
     * update receives true with the fraction during the show phase and false during the hide
     * phase; onStop comes from stopGuide, which then clears the listener.
     */
    interface AnimUpdateListener {
        fun update(down: Boolean, fraction: Float)
        fun onStop()
    }

}
