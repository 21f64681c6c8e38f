/*
 * Shifts its content upward by scrolling its own scrollY, clamped to between 0 and 40dp plus
 * expandAnimSize. Callers set isOpen and expandAnimSize, then pass deltas to changeScrollYBy,
 * which calls moveDistanceY to scroll by the amount limitScrollY allows. reset scrolls back to the
 * top. Both calls do nothing while isOpen is false.
 */
package com.veldato.maiduidui.view.home

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.common2.DensityUtils

class HomeCutBottomLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(
    context,
    attrs,
    style
) {

    // 这两个变量是需要外部设置的
    var isOpen = false
    var expandAnimSize = 0

    private var animHeight: Int = 0

    init {
        animHeight = DensityUtils.dpToPx(context, 40f)
    }

    /**
     * Clamps dy so that scrollY + dy stays within 0..limit. For example, with a limit of 120 and a
     * scrollY of 100, a dy of 50 gives 20; with a scrollY of 10, a dy of -30 gives -10.
     */
    fun limitScrollY(dy: Int): Int {
        var op = 0
        if (dy > 0) {
            if (scrollY + dy > getLimitScrollY()) {
                op = getLimitScrollY() - scrollY
            } else {
                op = dy
            }
        } else {
            if (scrollY + dy < 0) {
                op = -scrollY
            } else {
                op = dy
            }
        }
        return op
    }

    // 在范围内滚动，返回值恒为 0
    fun moveDistanceY(dy: Int): Int {
        if (dy > 0) {
            if (scrollY < getLimitScrollY()) {
                val realDistance = limitScrollY(dy)
                scrollBy(0, realDistance)
            }
        } else {
            if (scrollY > 0) {
                val realDistance = limitScrollY(dy)
                scrollBy(0, realDistance)
            }
        }
        return 0
    }

    private fun getLimitScrollY(): Int {
        // The bound is read on each call, so changing expandAnimSize does not adjust a scrollY
        // that is already past the new limit.
        return animHeight + expandAnimSize
    }

    fun changeScrollYBy(i: Int) {
        if (!isOpen) {
            return
        }
        moveDistanceY(i)
        invalidate()
    }

    fun reset() {
        if (!isOpen) {
            return
        }
        scrollTo(0, 0)
        invalidate()
    }

}
