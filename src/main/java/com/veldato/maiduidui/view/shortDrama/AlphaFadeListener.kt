/*
 * Animator listener that hides all given views (alpha 0) while an animation runs and makes them
 * fully opaque again when it ends.
 */
package com.veldato.maiduidui.view.shortDrama

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 透明动效
 */
class AlphaFadeListener(private val views: List<View>) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        for (view in views) {
            view.alpha = 0f
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        for (view in views) {
            view.alpha = 1f
        }

    }

    /**
     * Cancel also restores alpha 1, so the views are not left invisible when the animation is cut
     * short.
     */
    override fun onAnimationCancel(animation: Animator) {
        for (view in views) {
            view.alpha = 1f
        }
    }
}
