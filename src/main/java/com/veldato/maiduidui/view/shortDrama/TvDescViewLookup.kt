/*
 * Function object that returns the text view bound to the vertical content name id, found in the
 * owner on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.widget.TextView
import com.veldato.maiduidui.R

class TvDescViewLookup(private val owner: ShortDramaItemView) : () -> TextView {
    override fun invoke(): TextView = owner.findViewById(R.id.text_vertical_content_name)
}
