/*
 * Hosts info-flow ad views in a frame and animates them as they appear or are hidden. Adding a
 * child through the one-argument addView starts the show animation before the child is attached.
 * hideChild runs the hide animation without removing the child. Each animation is either handed to
 * an external AnimatorHandler or built locally from the types in animationShowType, and the
 * current durations are applied at that moment. Start, end and repeat events reach the caller's
 * AnimationCallback through reusable adapters, which are pointed at the current callback before
 * each run.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

class InfoFlowAdGroupFullLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 动画执行者，设置后由其负责子View的显示与隐藏动画
     */
    interface AnimatorHandler {

        /**
         * Called in place of the built-in show animation whenever a handler is set; the callback
         * hears events only if the handler forwards them.
         */
        fun animateShow(view: View, callback: AnimationCallback?)

        fun animateHide(view: View, callback: AnimationCallback?)
    }

    /**
     * 用于表示动画开始、结束和重复事件的接口
     */
    interface AnimationCallback {

        fun onAnimationStart2()

        fun onAnimationEnd2()

        fun onAnimationRepeat2()
    }

    /**
     * 暴露动画执行执行者
     */
    var animatorHandler: AnimatorHandler? = null

    /**
     * Gates only the show path: while false, addView attaches children without animation and the
     * handler is not consulted. Hiding ignores this flag.
     */
    var showAnimator = false
    /**
     * 提供一个接口用于暴露给外界动画的执行生命周期
     */
    private var showListener: AnimationCallback? = null
    private var hideListener: AnimationCallback? = null

    /**
     * 以下几个变量用于初始化我们的动画效率
     */
    private val showFromTopAnimation by lazy {
        // Starts one full parent height above its final spot (Y from -1 to 0 of the parent) and
        // slides down into place.
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
            -1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f
        )
    }

    private val hideFromBottomAnimation by lazy {
        // Used for TYPE_TOP when hiding: moves up by one parent height.
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
            0f, TranslateAnimation.RELATIVE_TO_PARENT, -1f
        )
    }

    private val showFromRightAnimation by lazy {
        // Starts one parent width to the right and slides left into place.
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
            0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f
        )
    }
    private val hideFromLeftAnimation by lazy {
        // Moves one parent width to the left, so TYPE_RIGHT items leave on the side opposite to
        // where they entered.
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, -1f, TranslateAnimation.RELATIVE_TO_PARENT,
            0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f
        )
    }
    /**
     * Fades in from 10% opacity rather than from fully transparent.
     */
    private val showAlphaAnimation by lazy { AlphaAnimation(0.1f, 1f) }

    private val hideAlphaAnimation by lazy { AlphaAnimation(1f, 0f) }

    /**
     * 定义我们要执行的动画类型，取值为 TYPE_RIGHT、TYPE_TOP、TYPE_ALPHA
     */
    val animationShowType: MutableList<Int> = ArrayList()

    /**
     * 用于定义我们的透明度渐变动画的执行时长
     */
    var animationAlphaDuration = 150L

    /**
     * 用于定义我们的平移动画的执行时长
     */
    var animationTranslateDuration = 150L

    /**
     * Built while showListener is still null, so the adapter's listener is reassigned right before
     * each use instead of being captured here.
     */
    private val showListenerAdapter: AnimationListenerAdapter = AnimationListenerAdapter(showListener)

    private val hideListenerAdapter: AnimationListenerAdapter = AnimationListenerAdapter(hideListener)

    /**
     * Only this overload animates; addView with an index or layout params goes straight to
     * FrameLayout.
     */
    override fun addView(child: View?) {
        showWithAnimation(child)
        super.addView(child)
    }

    /**
     * Plain delegation; removing views never runs the hide animation, so call hideChild first for
     * an exit effect.
     */
    override fun removeAllViews() {
        super.removeAllViews()
    }

    override fun removeView(view: View?) {
        super.removeView(view)
    }

    fun setOnShowAnimationCallback(callback: AnimationCallback?) {
        showListener = callback
    }

    fun setOnHideAnimationCallback(callback: AnimationCallback?) {
        hideListener = callback
    }


    /**
     * Does nothing when the layout is empty. It does not check that child belongs here, and the
     * child stays attached after the animation.
     */
    fun hideChild(child: View?) {
        if (childCount > 0) {
            hideWithAnimation(child)
        }
    }

    fun showWithAnimation(child: View?) {
        if (!showAnimator) {
            return
        }
        child?.run {
            // An external handler takes over completely, and the local types and durations are not
            // used.
            if (animatorHandler != null) {
                animatorHandler!!.animateShow(child, showListener)
                return
            }
            /**
             * 若当前不存在动画处理者，则自己处理动画
             */
            val set = AnimationSet(true)

            // The lazy instances are reused across calls, so durations are written again each
            // time. Example: [TYPE_ALPHA, TYPE_TOP] fades in while sliding down, each over 150 ms.
            animationShowType.forEach {
                when (it) {
                    TYPE_ALPHA -> {
                        showAlphaAnimation.duration = animationAlphaDuration
                        set.addAnimation(showAlphaAnimation)
                    }
                    TYPE_RIGHT -> {
                        showFromRightAnimation.duration = animationTranslateDuration
                        set.addAnimation(showFromRightAnimation)
                    }
                    TYPE_TOP -> {
                        showFromTopAnimation.duration = animationTranslateDuration
                        set.addAnimation(showFromTopAnimation)
                    }
                }
            }

            // Points the shared adapter at the latest callback, because setOnShowAnimationCallback
            // may have run after construction.
            showListenerAdapter.listener = showListener
            set.setAnimationListener(showListenerAdapter)
            child?.startAnimation(set)
        }

    }

    /**
     * Unlike showing, this runs whatever showAnimator holds.
     */
    fun hideWithAnimation(child: View?) {
        child?.run {

            if (animatorHandler != null) {
                animatorHandler!!.animateHide(child, hideListener)
                return
            }
            /**
             * 若当前不存在动画处理者，则自己处理动画
             */
            val set = AnimationSet(true)
            // Each type maps to its reverse: TYPE_RIGHT exits left, TYPE_TOP exits upward,
            // TYPE_ALPHA fades to fully transparent.
            animationShowType.forEach {
                when (it) {
                    TYPE_ALPHA -> {
                        hideAlphaAnimation.duration = animationAlphaDuration
                        set.addAnimation(hideAlphaAnimation)
                    }
                    TYPE_RIGHT -> {
                        hideFromLeftAnimation.duration = animationTranslateDuration
                        set.addAnimation(hideFromLeftAnimation)
                    }
                    TYPE_TOP -> {
                        hideFromBottomAnimation.duration = animationTranslateDuration
                        set.addAnimation(hideFromBottomAnimation)
                    }
                }
            }
            hideListenerAdapter.listener = hideListener
            set.setAnimationListener(hideListenerAdapter)
            child?.startAnimation(set)
        }
    }

    /**
     * 定义我们的动画事件的执行适配器和监听转发
     */
    class AnimationListenerAdapter(var listener: AnimationCallback?) : Animation.AnimationListener {
        /**
         * Forwards each platform event to the matching callback method; with a null listener the
         * event is dropped.
         */
        override fun onAnimationRepeat(animation: Animation?) {

            listener?.run { onAnimationRepeat2() }
        }

        override fun onAnimationStart(animation: Animation?) {
            listener?.run { onAnimationStart2() }
        }

        override fun onAnimationEnd(animation: Animation?) {
            listener?.run { onAnimationEnd2() }
        }

    }

    /**
     * Values accepted in animationShowType; both show and hide ignore any other number.
     */
    companion object {

        const val TYPE_RIGHT = 0
        const val TYPE_TOP = 1

        const val TYPE_ALPHA = 3
    }
}
