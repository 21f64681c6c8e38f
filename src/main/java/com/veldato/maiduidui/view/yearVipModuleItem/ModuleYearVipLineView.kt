/*
 * Draws one gradient-filled shape over the view, chosen by the line_style XML attribute. "center"
 * draws a six-sided band pointed at the top and bottom, and "left" or "right" draws a triangle
 * whose apex points that way. The view hands the work to a DrawProxy. onMeasure passes the
 * measured size to updateSize, which builds the LinearGradient. draw then traces the shape into a
 * reused Path and fills it with that gradient. The shader is therefore only set once a measure
 * pass has reached updateSize. With no proxy, the view draws only what View itself draws.
 */
package com.veldato.maiduidui.view.yearVipModuleItem

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.veldato.maiduidui.R

class ModuleYearVipLineView : View {
    /**
     * Strategy for one shape: updateSize receives the measured size, while draw reads the owning
     * view's measured size directly.
     */
    interface DrawProxy {
        fun updateSize(w: Int, h: Int)
        fun draw(canvas: Canvas)
    }

    /**
     * Fills a hexagon whose top and bottom points sit at the horizontal center and whose straight
     * side edges cover the middle part of the height.
     */
    class CenterYearVipLineDrawProxy(val view: ModuleYearVipLineView) : DrawProxy {
        val colors by lazy {
            val color1 = Color.parseColor("#1A847AD6")
            val color2 = Color.parseColor("#B8B7AEEC")
            val color3 = Color.parseColor("#1ABAB2ED")
            intArrayOf(color1, color2, color3)
        }
        val positions by lazy {
            floatArrayOf(0F, 0.5f, 1f)
        }
        var gradient: LinearGradient? = null
        /**
         * The side edges run from height * (1 - ratio) down to height * ratio, so only a ratio
         * above 0.5 gives them positive length.
         */
        val ratio = 0.7F
        val path = Path()
        val paint by lazy { Paint().apply { color = Color.RED } }
        var lastWidth = -1
        var lastHeight = -1
        override fun updateSize(w: Int, h: Int) {
            // The gradient runs diagonally from the top-left corner to the bottom-right corner of
            // the given size, and CLAMP extends the end colors past those corners.
            if (gradient == null || lastWidth != w || lastHeight != h) {
                gradient =
                    LinearGradient(0f, 0f, w.toFloat(), h.toFloat(), colors, positions, Shader.TileMode.CLAMP)
            }
        }


        override fun draw(canvas: Canvas) {
            val width = view.measuredWidth
            val height = view.measuredHeight
            // Before the first measure both sizes are 0, and there is nothing to trace.
            if (width == 0 || height == 0) {
                return
            }
            // Example: with height 100, yOffset is 30 and drawHeight is 70, so the outline goes
            // (0,30), (w/2,0), (w,30), (w,70), (w/2,100), (0,70).
            val yOffset = height - height * ratio
            val drawHeight = height - yOffset
            // The shader replaces the paint's solid color for the fill.
            paint.shader = gradient
            // The Path is reused across frames, so it is cleared before each new outline.
            path.reset()
            path.moveTo(0F, yOffset)
            path.lineTo(width / 2F, 0F)
            path.lineTo(width.toFloat(), yOffset)
            path.lineTo(width.toFloat(), drawHeight)
            path.lineTo(width / 2F, height.toFloat())
            path.lineTo(0F, drawHeight)
            path.close()
            canvas.drawPath(path, paint)
        }

    }

    /**
     * Fills a triangle with a full-height vertical edge on one side and its apex at mid-height on
     * the other side. leftAligned puts the vertical edge on the right, so the apex points left.
     */
    class SmallYearVipLineDrawProxy(val leftAligned: Boolean, val view: ModuleYearVipLineView) :
        DrawProxy {
        val colors by lazy {
            // The two variants mirror each other: the colors are reversed and the middle stop sits
            // at 0.2 or 0.8 (1 - 0.2).
            if (leftAligned) {
                val color1 = 0
                val color2 = Color.parseColor("#1A847AD6")
                val color3 = Color.parseColor("#B8BAB2ED")
                intArrayOf(color1, color2, color3)
            } else {
                val color1 = Color.parseColor("#B8BAB2ED")
                val color2 = Color.parseColor("#1A847AD6")
                val color3 = 0
                intArrayOf(color1, color2, color3)
            }
        }
        val positions by lazy {
            if (leftAligned) {
                floatArrayOf(0f, 0.2f, 1f)
            } else {
                floatArrayOf(0f, 0.8f, 1f)
            }
        }
        var gradient: LinearGradient? = null
        val path = Path()
        val paint by lazy { Paint().apply { color = Color.RED } }
        var lastWidth = -1
        var lastHeight = -1
        override fun updateSize(w: Int, h: Int) {
            if (gradient == null || lastWidth != w || lastHeight != h) {
                gradient =
                    LinearGradient(0f, 0f, w.toFloat(), h.toFloat(), colors, positions, Shader.TileMode.CLAMP)
            }
        }


        override fun draw(canvas: Canvas) {
            val width = view.measuredWidth
            val height = view.measuredHeight
            if (width == 0 || height == 0) {
                return
            }
            paint.shader = gradient
            path.reset()
            // Example with width 40 and height 100: left-aligned traces (40,0), (40,100), (0,50),
            // and right-aligned traces (0,0), (0,100), (40,50).
            if (leftAligned) {
                path.moveTo(width.toFloat(), 0F)
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(0F, height / 2f)
            } else {
                path.moveTo(0F, 0F)
                path.lineTo(0F, height.toFloat())
                path.lineTo(width.toFloat(), height / 2f)
            }


            path.close()
            canvas.drawPath(path, paint)
        }

    }

    var drawProxy: DrawProxy? = null

    constructor(context: Context) : super(context)

    /**
     * Only this XML constructor picks a proxy; the one-argument constructor leaves drawProxy null
     * unless it is assigned later.
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        set?.apply {
            val ta = context.obtainStyledAttributes(set, R.styleable.ModuleYearVipLineView, 0, 0)
            val lineStyle = ta.getString(R.styleable.ModuleYearVipLineView_line_style)
            // Any other or missing value leaves drawProxy null, so no shape is drawn.
            when (lineStyle) {
                "center" -> {
                    drawProxy = CenterYearVipLineDrawProxy(this@ModuleYearVipLineView)
                }
                "left" -> {
                    drawProxy = SmallYearVipLineDrawProxy(true, this@ModuleYearVipLineView)
                }
                "right" -> {
                    drawProxy = SmallYearVipLineDrawProxy(false, this@ModuleYearVipLineView)
                }
            }
            // The TypedArray has to be recycled once the attribute has been read.
            ta.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        // The shape is painted after the normal View drawing, so it sits on top of the background.
        super.draw(canvas)
        drawProxy?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure so that measuredWidth and measuredHeight already hold the new
        // size.
        drawProxy?.updateSize(measuredWidth, measuredHeight)
    }
}
