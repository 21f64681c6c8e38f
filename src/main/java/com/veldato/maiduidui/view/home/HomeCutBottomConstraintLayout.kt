/*
 * Hides a strip at the bottom of this layout by clipping each child's drawing rather than moving
 * anything. The hidden height, cutBottomHeight, is kept between 0 and 40dp. Callers set isOpen and
 * then pass deltas to changeCutBottomHeightBy, which clamps them through moveDistanceY and
 * limitScrollY and redraws. reset puts the height back to zero. Both calls do nothing while isOpen
 * is false.
 */
package com.veldato.maiduidui.view.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common2.DensityUtils

class HomeCutBottomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    style
) {

    // isOpen 需要外部设置
    var isOpen = false
    private var cutBottomHeight = 0

    private var animHeight: Int = 0

    init {
        animHeight = DensityUtils.dpToPx(context, 40f)
    }

    /**
     * Trims dy so that cutBottomHeight + dy stays within 0..limit. For example, with a limit of
     * 120 and a height of 100, a dy of 50 becomes 20; with a height of 10, a dy of -30 becomes
     * -10.
     */
    private fun limitScrollY(dy: Int): Int {
        var op = 0
        if (dy > 0) {
            if (cutBottomHeight + dy > getLimitScrollY()) {
                op = getLimitScrollY() - cutBottomHeight
            } else {
                op = dy
            }
        } else {
            if (cutBottomHeight + dy < 0) {
                op = -cutBottomHeight
            } else {
                op = dy
            }
        }
        return op
    }

    /**
     * Returns 0 when the height already sits at the bound that dy pushes toward. A dy of 0 takes
     * the else branch and also gives 0.
     */
    private fun moveDistanceY(dy: Int): Int {
        if (dy > 0) {
            if (cutBottomHeight < getLimitScrollY()) {
                return limitScrollY(dy)
            }
        } else {
            if (cutBottomHeight > 0) {
                return limitScrollY(dy)
            }
        }
        return 0
    }

    private fun getLimitScrollY(): Int {
        return animHeight
    }

    fun changeCutBottomHeightBy(i: Int) {
        if (!isOpen) {
            return
        }
        val newCutBottomHeight = cutBottomHeight + moveDistanceY(i)
        cutBottomHeight = newCutBottomHeight
        invalidate()
    }

    private val rect = Rect()

    // 这里进行限制控件的绘制范围
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        // The save and restore pair keeps this clip to the current child's drawing only.
        canvas.save()
        rect.left = 0
        rect.top = 0
        rect.right = measuredWidth
        // A larger cutBottomHeight raises the clip's bottom edge. Content below it is not drawn,
        // but layout and touch areas are unchanged.
        rect.bottom = measuredHeight - cutBottomHeight
        canvas.clipRect(rect)
        val result = super.drawChild(canvas, child, drawingTime)
        canvas.restore()
        return result
    }

    fun reset() {
        if (!isOpen) {
            return
        }
        cutBottomHeight = 0
        invalidate()
    }

}
