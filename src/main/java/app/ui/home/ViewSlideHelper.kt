/*
 * Animates a group of views vertically over 150 ms. A slide-out moves them from 0 down to the
 * first view's measured height while fading a separate view. A slide-in moves them from a given
 * offset back up to 0. The closing flag blocks a second slide-out until cancelAnimations clears
 * it, and slidingIn blocks overlapping slide-ins. Starting a slide-out cancels a running slide-in,
 * and the DismissListener hears onDone once when a slide-out ends or is cancelled.
 */
package app.ui.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

class ViewSlideHelper(val listener: DismissListener?) {
    private var closing = false
    private var slideInAnimator: ValueAnimator? = null
    private var slideOutAnimator: ValueAnimator? = null
    private var slidingIn = false

    /**
     * Applies the current integer offset to every view in the list and fades other linearly
     * against the animation fraction, so at fraction 0.4 its alpha is 0.6.
     */
    private fun onFadeOutUpdate(list: List<View>, other: View, valueAnimator: ValueAnimator) {
        val intValue = valueAnimator.animatedValue as Int
        for (view in list) {
            view.translationY = intValue.toFloat()
        }
        other.alpha = 1 - valueAnimator.animatedFraction
    }

    /**
     * Moves the views the same way as onFadeOutUpdate but leaves every alpha untouched.
     */
    private fun onSlideUpdate(list: List<View>, valueAnimator: ValueAnimator) {
        val intValue = valueAnimator.animatedValue as Int
        for (view in list) {
            view.translationY = intValue.toFloat()
        }
    }

    fun slideOutWithFade(view: View, other: View) {
        slideOutListWithFade(view, null, other)
    }

    /**
     * The slide distance is view.measuredHeight, so a view not yet measured gives 0 and the views
     * stay put while other still fades out; the list always includes view first, then otherList in
     * order.
     */
    fun slideOutListWithFade(view: View, otherList: List<View>?, other: View) {
        if (closing) {
            return
        }
        // Cancelling the slide-in fires its cancel callback, which snaps those views to 0 before
        // the slide-out starts driving them.
        slideInAnimator?.cancel()
        closing = true
        val list: MutableList<View> = ArrayList()
        list.add(view)
        if (otherList != null) {
            list.addAll(otherList)
        }
        val ofInt = ValueAnimator.ofInt(0, view.measuredHeight)
        ofInt.duration = 150
        ofInt.addUpdateListener { valueAnimator: ValueAnimator -> this.onFadeOutUpdate(list, other, valueAnimator) }
        ofInt.addListener(object : Animator.AnimatorListener {
            // Guards onDone so that cancel followed by end reports only once.
            private var done = false
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                slidingIn = false
                if (!done) { done = true; listener?.onDone() }
            }

            // A cancelled ValueAnimator reports cancel and then end; onDone is delivered only
            // once per slide-out.
            override fun onAnimationCancel(animator: Animator) {
                slidingIn = false
                if (!done) { done = true; listener?.onDone() }
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
        ofInt.start()
        slideOutAnimator = ofInt
    }

    fun slideIn(view: View, i: Int) {
        slideInList(view, null, i)
    }

    /**
     * The offset i is in pixels: with i = 300 the views jump to 300 immediately, so no frame shows
     * them at their old position, then run 300 to 0. Calls made while a slide-in runs are ignored.
     */
    fun slideInList(view: View, otherList: List<View>?, i: Int) {
        if (slidingIn) {
            return
        }
        slidingIn = true
        val list: MutableList<View> = ArrayList()
        list.add(view)
        if (otherList != null) {
            list.addAll(otherList)
        }
        for (other in list) {
            other.translationY = i.toFloat()
        }
        val ofInt = ValueAnimator.ofInt(i, 0)
        ofInt.duration = 150
        ofInt.addUpdateListener { valueAnimator: ValueAnimator -> this.onSlideUpdate(list, valueAnimator) }
        ofInt.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            // Ending or cancelling snaps every view to 0, so an interrupted slide-in never leaves
            // views offset.
            override fun onAnimationEnd(animator: Animator) {
                slidingIn = false
                for (other in list) {
                    other.translationY = 0.0f
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                slidingIn = false
                for (other in list) {
                    other.translationY = 0.0f
                }
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
        ofInt.start()
        slideInAnimator = ofInt
    }

    /**
     * Cancelling fires the listeners, so a running slide-out still delivers onDone; both flags are
     * then cleared so the next slide-in and slide-out can start.
     */
    fun cancelAnimations() {
        slideInAnimator?.cancel()
        slideOutAnimator?.cancel()
        slidingIn = false
        closing = false
    }

    interface DismissListener {
        fun onDone()
    }
}
