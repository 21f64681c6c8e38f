/*
 * Adds horizontal spacing to RecyclerView items: an outer gap before the first item and after the
 * last, and half of the middle gap on each inner side of neighbouring items. getItemOffsets picks
 * the gaps from the item's adapter position and the adapter's item count.
 */
package com.veldato.maiduidui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerDecoration : RecyclerView.ItemDecoration {

    private val startDivider: Int

    private val endDivider: Int

    private val haftMiddleDivider: Int

    private val enableStartDivider: Boolean

    private val enableMiddleDivider: Boolean

    private val enableEndDivider: Boolean

    constructor(divider: Int) : this(divider, divider)

    constructor(startAndEndDivider: Int, middleDivider: Int) : this(
        startAndEndDivider, startAndEndDivider, middleDivider
    )

    /**
     * The middle gap is halved and truncated, so 9 becomes 4 per side and neighbouring items end
     * up 8 apart.
     */
    constructor(startDivider: Int, endDivider: Int, middleDivider: Int) : this(
        startDivider,
        endDivider,
        (middleDivider / 2.0f).toInt(),
        true,
        true,
        true
    )

    /**
     * Every public constructor passes true for all three enable flags.
     */
    private constructor(
        startDivider: Int, endDivider: Int, haftMiddleDivider: Int,
        enableStartDivider: Boolean,
        enableMiddleDivider: Boolean,
        enableEndDivider: Boolean
    ) {
        this.startDivider = startDivider
        this.endDivider = endDivider
        this.haftMiddleDivider = haftMiddleDivider
        this.enableStartDivider = enableStartDivider
        this.enableMiddleDivider = enableMiddleDivider
        this.enableEndDivider = enableEndDivider
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount == 0) {
            return
        }

        // A view with no adapter position gives -1, which matches no edge case and gets the inner
        // gaps.
        val position = parent.getChildAdapterPosition(view)
        var left: Int
        var right: Int
        // With start 16, end 16 and middle 8 on three items: position 0 gets (16, 4), position 1
        // gets (4, 4), position 2 gets (4, 16).
        if (itemCount == 1) {
            left = if (enableStartDivider) startDivider else 0
            right = if (enableEndDivider) endDivider else 0
        } else if (position == 0) {
            left = if (enableStartDivider) startDivider else 0
            right = if (enableMiddleDivider) haftMiddleDivider else 0
        } else if (position == itemCount - 1) {
            left = if (enableMiddleDivider) haftMiddleDivider else 0
            right = if (enableEndDivider) endDivider else 0
        } else {
            left = if (enableMiddleDivider) haftMiddleDivider else 0
            right = if (enableMiddleDivider) haftMiddleDivider else 0
        }
        // Only left and right are set; top and bottom stay 0.
        outRect.set(left, 0, right,0)
    }


}
