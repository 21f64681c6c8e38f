/*
 * Completes the float ad's fade-out: when the alpha animation ends, it calls D(true) on the SVGA
 * view and shows or hides it by the controller's current shown flag.
 */
package com.veldato.maiduidui.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.veldato.maiduidui.databinding.LayoutXAdFloatBinding

class AdFadeListener(
    private val binding: LayoutXAdFloatBinding,
    private val controller: XADFloatController
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.svgaX.D(true)
        // Reading shown at the end, not at the start, keeps the view visible if showAd ran during
        // the fade.
        binding.svgaX.visibility = if (controller.shown) View.VISIBLE else View.GONE
    }
}
