package com.veldato.maiduidui.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.veldato.maiduidui.databinding.LayoutXAdFloatBinding

class FadeOutListener(
    private val binding: LayoutXAdFloatBinding,
    private val controller: XADFloatController
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        binding.svgaX.D(true)
        // shown is read when the fade ends, so an ad shown again during the fade stays
        // visible.
        binding.svgaX.visibility = if (controller.shown) View.VISIBLE else View.GONE
    }
}
