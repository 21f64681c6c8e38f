/*
 * Fade-out listener that calls hide on the merging layout when its alpha animation ends.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.view.animation.Animation

import app.guide3.AnimationEndListener

class HideOnAnimationEnd(private val view: DanmuDuplicateMergingLayoutView) : AnimationEndListener() {
    override fun onAnimationEnd(animation: Animation?) {
        view.hide()
    }
}
