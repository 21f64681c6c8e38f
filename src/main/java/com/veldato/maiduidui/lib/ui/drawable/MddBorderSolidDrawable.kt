/*
 * Draws a rectangle or rounded rectangle with an optional fill and an optional stroked border.
 * Each part is either one flat color or a linear gradient along one of eight directions. Settings
 * come from the Builder and are copied once in init, but nothing is laid out until onBoundsChange
 * sees new bounds and calls updateRects. updateRects computes the border and fill rects and only
 * then configures both paints, because gradient endpoints depend on the rect sizes. draw only
 * reads the rects, the paints and cornerRadius, while alpha and the color filter apply to both
 * paints alike.
 */
package com.veldato.maiduidui.lib.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class MddBorderSolidDrawable private constructor(builder: Builder) : Drawable() {

    /**
     * Starts as all zeros, so bounds of (0,0,0,0) never count as a change and leave both rects
     * empty.
     */
    private var lastBounds: Rect = Rect()

    private var borderWidth = 0f
    private var radius = 0f

    private var borderColors = IntArray(0)
    private var solidColors = IntArray(0)

    private var borderPositionMode = BorderPositionMode.OUT

    /**
     * OUT insets the fill inside the border whenever a border exists; UP keeps the fill at full
     * bounds and draws the border over its outer edge.
     */
    @Suppress("PrivatePropertyName")
    enum class BorderPositionMode {
        OUT, UP;
    }

    /**
     * Each name gives the gradient's start side or corner, then its end; gradientCoords turns it
     * into a start point and an end point.
     */
    @Suppress("unused")
    enum class Orientation {
        TOP_BOTTOM, TR_BL, RIGHT_LEFT, BR_TL,
        BOTTOM_TOP, BL_TR, LEFT_RIGHT, TL_BR;
    }

    private var borderOrientation = Orientation.LEFT_RIGHT
    private var solidOrientation = Orientation.LEFT_RIGHT

    /**
     * Every setter returns the same Builder for chaining; fields left unset keep the defaults
     * shown, which give no fill, no border, left-to-right gradients and OUT mode.
     */
    class Builder {
        var borderWidth = 0f
        var radius = 0f
        var borderColors = IntArray(0)
        var solidColors = IntArray(0)
        var borderOrientation = Orientation.LEFT_RIGHT
        var solidOrientation = Orientation.LEFT_RIGHT
        var positionMode = BorderPositionMode.OUT

        fun withBorderWidth(width: Float): Builder {
            borderWidth = width
            return this
        }

        fun withPositionMode(mode: BorderPositionMode): Builder {
            positionMode = mode
            return this
        }

        fun withRadius(radius: Float): Builder {
            this.radius = radius
            return this
        }

        /**
         * One color makes a flat border, two or more make a gradient, and none means no border is
         * drawn.
         */
        fun withBorderColors(@ColorInt vararg colors: Int): Builder {
            borderColors = colors
            return this
        }

        fun withBorderOrientation(orientation: Orientation): Builder {
            borderOrientation = orientation
            return this
        }

        fun withSolidColors(@ColorInt vararg colors: Int): Builder {
            solidColors = colors
            return this
        }

        fun withSolidOrientation(orientation: Orientation): Builder {
            this.solidOrientation = orientation
            return this
        }

        fun build(): MddBorderSolidDrawable {
            return MddBorderSolidDrawable(
                this
            )
        }
    }

    private val borderPaint: Paint = Paint()
    private val fillPaint: Paint = Paint()

    private var bgRect = RectF()
    private var borderRect = RectF()

    init {
        borderWidth = builder.borderWidth
        radius = builder.radius
        borderColors = builder.borderColors
        solidColors = builder.solidColors
        borderOrientation = builder.borderOrientation
        solidOrientation = builder.solidOrientation
        borderPositionMode = builder.positionMode

    }

    /**
     * The fill goes first so the border stroke lands on top of it. With a positive radius the fill
     * uses cornerRadius while the border uses the raw radius, because the two are drawn on
     * different rects.
     */
    override fun draw(canvas: Canvas) {
        if (radius > 0) {
            if (solidColors.isNotEmpty()) {
                canvas.drawRoundRect(
                    bgRect,
                    cornerRadius,
                    cornerRadius,
                    fillPaint
                )
            }
            if (hasBorder()) {
                canvas.drawRoundRect(
                    borderRect,
                    radius,
                    radius,
                    borderPaint
                )
            }
        } else {
            if (solidColors.isNotEmpty()) {
                canvas.drawRect(
                    bgRect,
                    fillPaint
                )
            }
            if (hasBorder()) {
                canvas.drawRect(
                    borderRect,
                    borderPaint
                )
            }
        }
    }

    /**
     * 渐变色矩形的坐标 [x0, y0,  x1, y1]
     */
    private fun gradientCoords(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        orientation: Orientation
    ): FloatArray {
        // Points lie in a box from (0,0) to (right,bottom) as callers pass them. For example,
        // width 100, height 50 and LEFT_RIGHT give (0,50)→(100,50), a horizontal gradient, while
        // TOP_BOTTOM gives (100,0)→(100,50).
        return when (orientation) {
            Orientation.TOP_BOTTOM -> floatArrayOf(
                right, top, right, bottom
            )
            Orientation.TR_BL -> floatArrayOf(
                right, top, left, bottom
            )
            Orientation.RIGHT_LEFT -> floatArrayOf(
                right, bottom, left, bottom
            )
            Orientation.BR_TL -> floatArrayOf(
                right, bottom, left, top
            )
            Orientation.BOTTOM_TOP -> floatArrayOf(
                right, bottom, right, top
            )
            Orientation.BL_TR -> floatArrayOf(
                left, bottom, right, top
            )
            Orientation.LEFT_RIGHT -> floatArrayOf(
                left, bottom, right, bottom
            )
            Orientation.TL_BR -> floatArrayOf(
                left,top,right,bottom
            )

        }
    }

    private fun initFillPaint() {
        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        if (solidColors.isNotEmpty()) {
            // A single color is set directly. Two or more build a gradient with evenly spaced
            // stops, since positions are null, and CLAMP extends the end colors beyond the line.
            if (solidColors.size == 1) {
                fillPaint.color = solidColors[0]
            } else {

                // Reads the fill rect's size, so updateRects must assign bgRect before this call.
                val dimensions = gradientCoords(0f, 0f, bgRect.width(), bgRect.height(), solidOrientation)
                fillPaint.shader = LinearGradient(
                    dimensions[0],
                    dimensions[1],
                    dimensions[2],
                    dimensions[3], solidColors, null, Shader.TileMode.CLAMP
                )
            }
        }
    }

    /**
     * The stroke is centered on borderRect's edges, so half of borderWidth falls on each side of
     * them.
     */
    private fun initBorderPaint() {

        borderPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
        if (borderColors.isNotEmpty()) {
            if (borderColors.size == 1) {
                borderPaint.color = borderColors[0]
            } else {
                val dimensions = gradientCoords(0f, 0f, borderRect.width(), borderRect.height(), borderOrientation)
                borderPaint.shader = LinearGradient(
                    dimensions[0],
                    dimensions[1],
                    dimensions[2],
                    dimensions[3], borderColors, null, Shader.TileMode.CLAMP
                )
            }
        }
    }

    private fun updateRects() {
        // Insetting by half the stroke keeps the whole stroke inside the bounds. For example,
        // bounds (0,0,100,50) with width 4 give (2,2,98,48), so the stroke covers 0..4 on each
        // side.
        borderRect = RectF(
            bounds.left + borderWidth / 2,
            bounds.top + borderWidth / 2,
            bounds.right - borderWidth / 2,
            bounds.bottom - borderWidth / 2
        )

        // In OUT mode the fill starts where the stroke ends, so the same example gives
        // (4,4,96,46). Without a border, or in UP mode, the fill covers the whole bounds.
        bgRect = if (hasBorder() && borderPositionMode == BorderPositionMode.OUT) {
            RectF(
                bounds.left + borderWidth,
                bounds.top + borderWidth,
                bounds.right - borderWidth,
                bounds.bottom - borderWidth
            )
        } else {
            RectF(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat()
            )
        }
        // The paints are set last because their gradients read the rect sizes computed above.
        initBorderPaint()
        initFillPaint()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Rects and shaders are rebuilt only when an edge actually moved; repeated identical
        // bounds reuse them.
        if (lastBounds.left != bounds.left || lastBounds.top != bounds.top || lastBounds.right != bounds.right || lastBounds.bottom != bounds.bottom) {
            updateRects()
            lastBounds.left = bounds.left
            lastBounds.top = bounds.top
            lastBounds.right = bounds.right
            lastBounds.bottom = bounds.bottom
        }
    }

    /**
     * Both paints share one alpha; invalidateSelf asks the host to redraw.
     */
    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Always TRANSLUCENT, because rounded corners, gradients or a missing fill can leave pixels
     * uncovered.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * A border needs both a positive width and at least one color. If either is missing, no border
     * is drawn and the fill is not inset.
     */
    private fun hasBorder(): Boolean {
        return borderWidth > 0 && borderColors.isNotEmpty()
    }

    /**
     * Computed once, at first draw, from values fixed in init. With radius 10 and border width 4,
     * OUT gives 8, UP gives 12, and no border gives 10.
     */
    private val cornerRadius by lazy {
        if (hasBorder()) {
            if (borderPositionMode == BorderPositionMode.OUT) {
                radius - borderWidth / 2f
            } else {
                radius + borderWidth / 2f
            }
        } else {
            radius
        }
    }
}
