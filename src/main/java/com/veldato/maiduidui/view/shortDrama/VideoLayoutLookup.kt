/*
 * Function object that returns the owner item view's video container FrameLayout, found by the
 * layout_video id on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.widget.FrameLayout
import com.veldato.maiduidui.R

class VideoLayoutLookup(private val owner: ShortDramaItemView) : () -> FrameLayout {
    override fun invoke(): FrameLayout = owner.findViewById(R.id.layout_video)
}
