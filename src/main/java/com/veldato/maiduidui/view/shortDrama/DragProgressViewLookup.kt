/*
 * Function object that returns the text view showing progress while dragging, found by id in the
 * owner on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.widget.TextView
import com.veldato.maiduidui.R

class DragProgressViewLookup(private val owner: ShortDramaItemView) : () -> TextView {
    override fun invoke(): TextView = owner.findViewById(R.id.dragger_progress_view)
}
