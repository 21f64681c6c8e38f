package com.veldato.maiduidui.view.shortDrama

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides the views while the animation starts and shows them again when it ends or is cancelled. */
class AlphaResetListener(private val views: List<View>) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // Only alpha changes, so the views keep their layout space while hidden.
        views.forEach { it.alpha = 0f }
    }

    override fun onAnimationEnd(animation: Animator) {
        views.forEach { it.alpha = 1f }
    }

    override fun onAnimationCancel(animation: Animator) {
        // An interrupted animation still leaves the views fully shown.
        views.forEach { it.alpha = 1f }
    }
}
