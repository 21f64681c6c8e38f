/*
 * Function object that returns the owner item view's end touch view, found by id on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.view.View
import com.veldato.maiduidui.R

class EndTouchViewLookup(private val owner: ShortDramaItemView) : () -> View {
    override fun invoke(): View = owner.findViewById(R.id.end_touch_view)
}
