/*
 * Places tab items inside a ModuleYearVipCardTabLayout as one of its tab styles. layout walks the
 * visible ModuleYearVipTabItem children and passes each one's positionPercent to the layout's
 * updateChildPercent. applyPercent centers a child horizontally on that fraction of the container
 * width and vertically in the container.
 */
package com.veldato.maiduidui.view.yearVipModuleItem

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

class ModuleYearVipRectStyle (val tabLayout: ModuleYearVipCardTabLayout) :
    ModuleYearVipCardTabLayout.TabStyle {
    val mDebugPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.LTGRAY
            style = Paint.Style.STROKE
            strokeWidth = 2F
        }
    }

    /**
     * The passed bounds are not used, because placement comes from the measured sizes. GONE
     * children and children of any other type are skipped.
     */
    override fun layout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = tabLayout.measuredWidth
        val h = tabLayout.measuredHeight
        val childCount = tabLayout.childCount
        if (childCount == 0) return
        for (i in 0 until childCount) {
            val child = tabLayout.getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            if (child is ModuleYearVipTabItem) {
                val percent = child.positionPercent
                tabLayout.updateChildPercent(child, percent)
            }
        }
    }

    override fun applyPercent(child: View, percent: Float) {
        val containerWidth = tabLayout.measuredWidth
        val containerHeight = tabLayout.measuredHeight
        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight
        // Example: a 1000x300 container, a 200x100 child and percent 0.25 give left 150, top 100,
        // right 350, bottom 200. A percent of 0 leaves half the child left of the container's
        // edge.
        val childL = (containerWidth * percent - childWidth / 2f).toInt()
        val childT = (containerHeight / 2f - childHeight / 2f).toInt()
        val childR = childL + childWidth
        val childB = childT + childHeight
        child.layout(childL, childT, childR, childB)
    }

    override fun draw(canvas: Canvas) {
    }


}
