/*
 * Function object that returns the owner item view's SeekBarHolder, found by the seek_bar_hodler
 * id exactly as spelled, on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import com.veldato.maiduidui.R
import com.veldato.maiduidui.videoplayer.view.SeekBarHolder

class ViewSeekBarHolderLookup(private val owner: ShortDramaItemView) : () -> SeekBarHolder {
    override fun invoke(): SeekBarHolder = owner.findViewById(R.id.seek_bar_hodler)
}
