/*
 * Function object that returns the owner item view's short video layout as a ViewGroup, found by
 * id on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.view.ViewGroup
import com.veldato.maiduidui.R

class ShortVideoLayoutLookup(private val owner: ShortDramaItemView) : () -> ViewGroup {
    override fun invoke(): ViewGroup = owner.findViewById(R.id.short_video_layout)
}
