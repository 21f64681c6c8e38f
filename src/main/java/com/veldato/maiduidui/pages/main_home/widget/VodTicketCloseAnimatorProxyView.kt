package com.veldato.maiduidui.pages.main_home.widget

import ad.reward.EmptyAnimatorListener
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.veldato.maiduidui.databinding.MergeVodTicketCloseAnimatorProxyViewBinding
import kotlin.math.abs

/**
 * 关闭动画代理 View
 */
class VodTicketCloseAnimatorProxyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflating a merge layout with `this` as parent attaches the children here. The first access,
     * from either public method, performs the inflation.
     */
    val binding by lazy {
        MergeVodTicketCloseAnimatorProxyViewBinding.inflate(LayoutInflater.from(context), this)
    }

    // 关闭特效 - 抖动动画
    var shakeAnimatorWhenClose: ValueAnimator? = null

    // 关闭特效 - 向入口位置移动
    var transAnimatorForClose: ValueAnimator? = null

    // 关闭特效 - 内容缩小、入口显现
    var scaleAnimatorForClose: ValueAnimator? = null

    /**
     * `endX` and `endY` only record the last target. The translate listener reads the method
     * parameters, which shadow these fields.
     */
    var endX = 0

    var endY = 0


    fun setInfoAndBorder(tvInfo: String, border: Drawable) {
        binding.tvProxyInfo.text = tvInfo
        binding.vProxyBottomBorder.background = border
    }

    /**
     * `endX` and `endY` are compared with `getLocationOnScreen` values, so they must be screen
     * coordinates.
     */
    fun playCloseAnimation(endX: Int, endY: Int) {
        this.endX = endX
        this.endY = endY
        binding.vProxyTopLeftEntrance.isVisible = true
        // The scale keyframes go 1→1.1→0.9→1.1→1 over 1000 ms. This stage runs last, and its end
        // hides the whole proxy view.
        shakeAnimatorWhenClose = ObjectAnimator.ofPropertyValuesHolder(
            binding.vProxyTopLeftEntrance,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.1f, 0.9f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.1f, 0.9f, 1.1f, 1f)
        ).apply {
            duration = 1000L
            interpolator = DecelerateInterpolator()
            addListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@VodTicketCloseAnimatorProxyView.isVisible = false
                }
            })
        }
        // The lambdas capture these values. They stay 0 until the scale stage ends and writes the
        // entrance's screen position, which happens before the translate stage starts.
        var startX = 0
        var startY = 0
        transAnimatorForClose = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 780L
            interpolator = PathInterpolator(0.650f, 0.000f, 0.350f, 1.000f)
            addUpdateListener {
                val value = it.animatedValue as Float
                // Because of `abs`, the motion is always left and up, whichever side the target is
                // on. With the entrance at x=600 and `endX`=100, `translationX` is -250 at a value
                // of 0.5 and -500 at the end. The X offset moves only the entrance, while the Y
                // offset moves the whole view.
                binding.vProxyTopLeftEntrance.translationX = -1 * abs(endX - startX) * value
                this@VodTicketCloseAnimatorProxyView.translationY =
                    -1 * abs(endY - startY) * value
            }
            addListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    shakeAnimatorWhenClose?.start()
                }
            })
        }
        // At a value of 0.25, the bottom layout is at 0.75 width and 0.75 alpha, and the entrance
        // is at 0.25 alpha.
        scaleAnimatorForClose = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 440L
            interpolator = PathInterpolator(0.22f, 1f, 0.36f, 1f)
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.vProxyBottomLayout.scaleX = 1 - value
                binding.vProxyBottomLayout.alpha = 1 - value
                binding.vProxyTopLeftEntrance.alpha = value
            }
            addListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Scale and alpha are restored before the layout is hidden, so the layout
                    // shows at full size the next time it is made visible.
                    binding.vProxyBottomLayout.scaleX = 1f
                    binding.vProxyBottomLayout.alpha = 1f
                    binding.vProxyBottomLayout.isVisible = false
                    // The entrance position is read here, after the first stage has finished.
                    val topLeftPos = IntArray(2)
                    binding.vProxyTopLeftEntrance.getLocationOnScreen(topLeftPos)
                    startX = topLeftPos[0]
                    startY = topLeftPos[1]
                    transAnimatorForClose?.start()
                }
            })
        }.also {
            it.start()
        }
    }

    /**
     * The fields are nulled before `cancel()`. Cancelling still fires `onAnimationEnd`, and with
     * null fields the chained `?.start()` calls do nothing, so a cancelled stage cannot start the
     * next one.
     */
    fun cancelAnimators() {
        val shake = shakeAnimatorWhenClose
        val trans = transAnimatorForClose
        val scale = scaleAnimatorForClose
        shakeAnimatorWhenClose = null
        transAnimatorForClose = null
        scaleAnimatorForClose = null
        shake?.cancel()
        trans?.cancel()
        scale?.cancel()
        this@VodTicketCloseAnimatorProxyView.isVisible = false
    }

}
