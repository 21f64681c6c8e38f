/*
 * Toggles a bottom VIP pay bar depending on whether an in-content pay item lies inside the scroll
 * container's visible band. schedulePositionCheck posts updateVisibility after a short delay
 * through the activity. updateVisibility compares screen rectangles and calls hide() when the item
 * is out of view, which slides the bar in, or show() when it is in view, which slides the bar out.
 * show and hide check the state of the other animator before starting, so a transition already
 * running is not restarted. Each animator is created lazily, keeps its listeners, and is restarted
 * from the bar's current alpha.
 */
package app.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.view.SimpleVipPayActionView
import com.veldato.maiduidui.view.VipPayActionView

/**
 * VIP支付操作控制器
 * 管理VIP支付按钮的显示/隐藏动画效果和滚动交互
 */
class VipPayActionController(
    var activity: BaseActivity?,
    private val svContainer: NestedScrollView,
    private val vBottomVipPayAction: VipPayActionView,
    private val vVipPayActionItem: SimpleVipPayActionView,
    var bottomOffsetPx: Int,
) {
    // 动画控制
    private var showAnimator: ValueAnimator? = null
    /**
     * Both animators are kept so that show and hide can cancel or check the opposite transition.
     */
    private var hideAnimator: ValueAnimator? = null

    companion object {
        private const val SHOW_DELAY_MS = 50L
        private const val ANIM_DURATION_MS = 200L
    }

    init {
        // The bar starts hidden, and only animateIn's start callback makes it VISIBLE.
        vBottomVipPayAction.visibility = View.INVISIBLE
    }

    /**
     * 滚动检查任务
     */
    private val checkRunnable = Runnable { updateVisibility() }

    /**
     * 更新视图可见性
     */
    fun updateVisibility() {
        // locationOnScreen[1] is the container's top edge on screen. The band runs from that edge
        // plus bottomOffsetPx down to the top edge plus the container height.
        val locationOnScreen = IntArray(2)
        svContainer.getLocationOnScreen(locationOnScreen)
        val bottom = locationOnScreen[1]
        val topPosition = bottom + bottomOffsetPx
        val screenBottom = bottom + svContainer.height

        val location = vVipPayActionItem.getPayActionScreenRect()

        val start = location.top
        //支付项移出容器可见范围时
        if(location.bottom < topPosition)
        {
            hide()
        }
        else if (start > screenBottom)
        {
            hide()
        }
        else
        {
            show()
        }

    }

    /**
     * 支付项可见时，隐藏底部支付按钮
     */
    fun show() {
        // If no hide animation has ever been created, the bar is faded out without these checks.
        showAnimator?.cancel()
        hideAnimator?.let {
            // An existing hide animator means a bar that is not VISIBLE is already out, so nothing
            // is done.
            if (vBottomVipPayAction.getVisibility() != View.VISIBLE) {
                return
            }
            if (it.isStarted || it.isRunning) {
                return
            }
        }

        animateOut()
    }

    /**
     * 支付项不可见时，显示底部支付按钮
     */
    fun hide() {
        hideAnimator?.cancel()
        showAnimator?.let {
            // The bar is left alone while it is sliding in or already at rest, that is fully
            // VISIBLE with translation 0.
            if (it.isStarted
                || it.isRunning
                || vBottomVipPayAction.getVisibility() == View.VISIBLE && vBottomVipPayAction.getTranslationY() == 0f
            ) {
                return
            }
        }
        animateIn()
    }

    /**
     * 入场动画
     */
    fun animateIn() {
        // 入场动画
        if (vBottomVipPayAction.getTranslationY() == 0f) {
            // At rest the bar is pushed down by its measured height and made transparent, so the
            // entrance starts off-screen. A partly faded bar keeps its current offset and alpha.
            vBottomVipPayAction.setTranslationY(vBottomVipPayAction.getMeasuredHeight() * 1f)
        }
        if (vBottomVipPayAction.getAlpha() == 1f) {
            vBottomVipPayAction.setAlpha(0f)
        }
        val alpha = vBottomVipPayAction.getAlpha()
        if (showAnimator == null) {
            showAnimator = ValueAnimator()
            showAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    vBottomVipPayAction.setVisibility(View.VISIBLE)
                }
            })
            // Translation is tied to alpha, so at alpha 1 the bar sits at 0 and at alpha 0 it sits
            // a full height down.
            showAnimator?.addUpdateListener { animation ->
                val value = animation.getAnimatedValue() as Float
                vBottomVipPayAction.setAlpha(value)
                vBottomVipPayAction.setTranslationY((1 - value) * vBottomVipPayAction.getMeasuredHeight())
            }
        }
        showAnimator?.setFloatValues(alpha, 1f)
        // Duration scales with the fade left to run. For example, alpha 0.4 gives 200 × 0.6 = 120
        // ms.
        showAnimator?.setDuration((ANIM_DURATION_MS * (1 - alpha)).toLong())
        showAnimator?.start()
    }

    /**
     * 出场动画
     */
    fun animateOut() {
        // 出场动画
        val alpha = vBottomVipPayAction.getAlpha()
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator()
            hideAnimator?.addUpdateListener { animation ->
                val value = animation.getAnimatedValue() as Float
                vBottomVipPayAction.setAlpha(value)
                vBottomVipPayAction.setTranslationY((1 - value) * vBottomVipPayAction.getMeasuredHeight())
                // The bar turns INVISIBLE only once alpha reaches exactly 0, at the end of the
                // fade.
                if (vBottomVipPayAction.getAlpha() == 0f) {
                    vBottomVipPayAction.setVisibility(View.INVISIBLE)
                }
            }
        }
        hideAnimator?.setFloatValues(alpha, 0f)
        // For example, alpha 0.5 gives 100 ms. A bar already at alpha 0 gets a zero-length run.
        hideAnimator?.setDuration((ANIM_DURATION_MS * alpha).toLong())
        hideAnimator?.start()
    }

    /**
     * 调度位置检查
     */
    fun schedulePositionCheck() {
        // Removing any pending check before posting a new one 50 ms later turns a burst of calls
        // into one check. With a null activity nothing is scheduled.
        activity?.removeUiTask(checkRunnable)
        activity?.postUiTask(checkRunnable, SHOW_DELAY_MS)
    }
}
