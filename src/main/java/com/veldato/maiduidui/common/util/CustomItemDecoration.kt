/*
 * Spaces RecyclerView items along one axis: the first item gets edgeSpace before it, each later
 * item gets space, and the last item gets edgeSpace after it.
 */
package com.veldato.maiduidui.common.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomItemDecoration(private val space: Int, private val edgeSpace: Int, val orientation: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = if (position == 0) edgeSpace else space
            // Example with 3 items, space 8, edgeSpace 16: left offsets are 16, 8, 8 and right
            // offsets 0, 0, 16; a single item gets 16 on both sides.
            if (parent.adapter?.itemCount?.minus(1) == position) {   //最后一个位置 , 注 -1
                outRect.right = edgeSpace
            } else {
                outRect.right = 0
            }
        } else {
            outRect.top = if (position == 0) edgeSpace else space
            if (parent.adapter?.itemCount?.minus(1) == position) {   //最后一个位置 , 注 -1
                outRect.bottom = edgeSpace
            } else {
                outRect.bottom = 0
            }
        }
    }

}
