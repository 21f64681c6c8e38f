/*
 * Function object that returns the owner item view's button group layout, found by id on every
 * call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.view.View
import com.veldato.maiduidui.R

class ButtonGroupLayoutLookup(private val owner: ShortDramaItemView) : () -> View {
    override fun invoke(): View = owner.findViewById(R.id.button_group_layout)
}
