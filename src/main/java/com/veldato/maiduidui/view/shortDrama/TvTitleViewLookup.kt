/*
 * Function object that returns the text view bound to the vertical title name id, found in the
 * owner on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.widget.TextView
import com.veldato.maiduidui.R

class TvTitleViewLookup(private val owner: ShortDramaItemView) : () -> TextView {
    override fun invoke(): TextView = owner.findViewById(R.id.text_vertical_title_name)
}
