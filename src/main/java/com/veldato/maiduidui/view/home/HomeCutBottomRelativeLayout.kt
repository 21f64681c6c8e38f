/*
 * Lets a RelativeLayout's solid background stop short of its bottom edge by a changeable number of
 * pixels. When openCut is true, setBackgroundColor installs a CutBackgroundDrawable, and
 * addCutOffset and resetCutOffset move its bottom edge and redraw. When openCut is false, all
 * three behave as for a plain layout.
 */
package com.veldato.maiduidui.view.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout

class HomeCutBottomRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    var openCut = false

    private var cutOffset = 0
    fun addCutOffset(value: Int) {
        if (!openCut) {
            return
        }

        // Offsets add up, so calls of 10 and then 30 leave a 40px gap until resetCutOffset is
        // called.
        cutOffset += value
        backgroundDrawable?.invalidateSelf()
        invalidate()
    }

    fun resetCutOffset() {
        if (!openCut) {
            return
        }

        cutOffset = 0
        backgroundDrawable?.invalidateSelf()
        invalidate()
    }


    /**
     * openCut must be set before this call; otherwise the ordinary colour background is installed
     * and later offset changes do not affect it.
     */
    override fun setBackgroundColor(color: Int) {
        if (openCut) {
            backgroundDrawable = CutBackgroundDrawable(color, this)
            background = backgroundDrawable
        } else {
            super.setBackgroundColor(color)
        }
    }


    private var backgroundDrawable: CutBackgroundDrawable? = null
    var startX = 0F
    var startY = 0F


    class CutBackgroundDrawable(val color: Int, val view: HomeCutBottomRelativeLayout) : Drawable() {
        private val paint = Paint()
        private val rect = Rect()

        init {
            paint.color = color
            paint.style = Paint.Style.FILL
        }


        override fun draw(canvas: Canvas) {
            rect.left = 0
            rect.top = 0
            rect.right = view.measuredWidth
            // For a view 300px tall with cutOffset 40, the fill covers rows 0 to 260 and leaves
            // the bottom 40px unpainted.
            rect.bottom = view.measuredHeight - view.cutOffset
            canvas.drawRect(rect, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }


        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.setColorFilter(colorFilter)
        }

        /**
         * Reported as translucent because part of the bounds is left unpainted.
         */
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

    }

    private val path: Path by lazy {
        Path()
    }


    fun isOpenCut(): Boolean {
        return openCut
    }

}
