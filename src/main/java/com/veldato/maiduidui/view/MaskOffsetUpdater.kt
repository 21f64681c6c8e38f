/*
 * Moves a ShimmerImageView's mask to each integer value its animator emits and redraws the view,
 * so each frame shifts the shimmer.
 */
package com.veldato.maiduidui.view

import android.animation.ValueAnimator

class MaskOffsetUpdater(
    private val shimmerView: ShimmerImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        shimmerView.run {
            maskOffsetX = (animator.animatedValue as Int).toFloat()
            invalidate()
        }
    }
}
