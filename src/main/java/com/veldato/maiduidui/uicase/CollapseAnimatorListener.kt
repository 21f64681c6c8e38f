package com.veldato.maiduidui.uicase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.veldato.maiduidui.view.InfoFlowAdGroupFullLayout

/**
 * Forwards animator events to the ad layout's state listener. Height is reset to WRAP_CONTENT on
 * both end and cancel, but onAnimationEnd2 is forwarded only on a natural end.
 */
internal open class CollapseAnimatorListener(private val listener: InfoFlowAdGroupFullLayout.AnimationCallback?,
    private val uiCase: VideoPlayOptionViewAdUiCase): AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {
        super.onAnimationRepeat(animation)
        listener?.onAnimationRepeat2()
    }

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        super.onAnimationStart(animation, isReverse)
        listener?.onAnimationStart2()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        uiCase.adContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        listener?.onAnimationEnd2()
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        uiCase.adContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
