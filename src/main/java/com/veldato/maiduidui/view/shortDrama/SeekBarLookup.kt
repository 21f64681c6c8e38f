/*
 * Function object that returns the owner item view's VodPlayerSeekBar, found by the seekBar id
 * again on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import com.veldato.maiduidui.R
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar

class SeekBarLookup(private val owner: ShortDramaItemView) : () -> VodPlayerSeekBar {
    override fun invoke(): VodPlayerSeekBar = owner.findViewById(R.id.seekBar)
}
