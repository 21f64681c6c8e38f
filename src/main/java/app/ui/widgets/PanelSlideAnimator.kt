/*
 * Slides a content view, plus optional extra views, down out of place or back up, using 150 ms
 * integer ValueAnimators that drive translationY. The hiding and showing flags turn repeat start
 * calls into no-ops while one is set. startHide cancels any show first. cancelAnimations cancels
 * both animators and clears both flags; it is the only place hiding is cleared, so a later
 * startHide returns early until it runs. The callback's onFinished is tied to the hide animation
 * only.
 */
package app.ui.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

class PanelSlideAnimator(val callback: AnimationListener?) {

    interface AnimationListener {
        fun onFinished()
    }

    private var hiding = false
    private var showing = false
    private var hideAnimator: ValueAnimator? = null
    private var showAnimator: ValueAnimator? = null

    fun startHide(contentView: View, closeButton: View) {
        startHide(contentView, null, closeButton)
    }

    fun startHide(contentView: View, extraViews: List<View>?, closeButton: View) {
        if (hiding) return
        showAnimator?.cancel()
        hiding = true

        val allViews = ArrayList<View>()
        allViews.add(contentView)
        if (extraViews != null) allViews.addAll(extraViews)

        val initialTranslationY = 0
        // The slide distance is the content view's measured height, and extra views move by that
        // same amount: with a height of 600 every view ends at translationY 600, and an unmeasured
        // view (height 0) does not move.
        val targetTranslationY = contentView.getMeasuredHeight()
        val animator = ValueAnimator.ofInt(initialTranslationY, targetTranslationY)
        animator.setDuration(150)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            for (view in allViews) {
                view.setTranslationY(value.toFloat())
            }
            // The close button fades from alpha 1 to 0 as the animated fraction goes from 0 to 1.
            closeButton.alpha = 1 - animation.animatedFraction
        }
        animator.addListener(object : Animator.AnimatorListener {
            private var delivered = false
            override fun onAnimationStart(animation: Animator) {}
            // A cancel triggers onAnimationCancel and then onAnimationEnd; onFinished is
            // delivered only once in that case.
            override fun onAnimationEnd(animation: Animator) {
                // 这里只复位 showing，hiding 由 cancelAnimations() 复位
                showing = false
                if (!delivered) callback?.onFinished()
                delivered = true
            }

            override fun onAnimationCancel(animation: Animator) {
                showing = false
                if (!delivered) callback?.onFinished()
                delivered = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        hideAnimator = animator
    }

    fun startShow(contentView: View, height: Int) {
        startShow(contentView, null, height)
    }

    fun startShow(contentView: View, extraViews: List<View>?, height: Int) {
        if (showing) return
        showing = true

        //初始状态
        val allViews = ArrayList<View>()
        allViews.add(contentView)
        if (extraViews != null) allViews.addAll(extraViews)
        // Views are placed at the start offset before the animator starts, so the slide begins
        // from height rather than from the views' current position.
        for (v in allViews) {
            v.translationY = height.toFloat()
        }

        //动画
        val initialTranslationY = height
        val targetTranslationY = 0
        val animator = ValueAnimator.ofInt(initialTranslationY, targetTranslationY)
        animator.setDuration(150)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            for (view in allViews) {
                view.setTranslationY(value.toFloat())
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                showing = false
                // Both end and cancel snap the views to 0, so an interrupted show still leaves the
                // panel fully in place.
                for (view in allViews) {
                    view.setTranslationY(0f)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                showing = false
                for (view in allViews) {
                    view.setTranslationY(0f)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        showAnimator = animator
    }

    fun cancelAnimations() {
        // Cancelling a still-running hide animator goes through its listener, which delivers
        // onFinished if it has not been delivered yet.
        showAnimator?.cancel()
        hideAnimator?.cancel()
        showing = false
        hiding = false
    }
}
