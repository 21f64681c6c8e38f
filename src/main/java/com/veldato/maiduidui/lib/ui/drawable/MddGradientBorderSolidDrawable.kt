/*
 * Draws a rounded rectangle filled with one solid color and outlined by a two-color diagonal
 * gradient stroke, with both shapes on the same rect inset by half the stroke width. Each draw
 * refreshes that rect from the bounds, paints the fill first and then the border over it. The
 * gradient is rebuilt only when the size changes. Alpha and the color filter are applied to both
 * paints.
 */
package com.veldato.maiduidui.lib.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class MddGradientBorderSolidDrawable(
    var borderWidth: Float,
    var radius: Float,
    var gradientStartColor: Int,
    var gradientEndColor: Int,
    var solidColor: Int
) : Drawable() {

    /**
     * -1 matches no real size, so the first draw always builds a gradient.
     */
    private var lastWidth = -1
    private var lastHeight = -1

    /**
     * The stroke width is read from borderWidth once, at first access.
     */
    private val borderPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
    }

    /**
     * The fill color is read from solidColor once, when this paint is first used.
     */
    private val solidPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = solidColor
        }
    }

    private val borderRect by lazy {
        RectF(
            bounds.left + borderWidth / 2,
            bounds.top + borderWidth / 2,
            bounds.right - borderWidth / 2,
            bounds.bottom - borderWidth / 2
        )
    }
    private var gradient: LinearGradient? = null

    override fun draw(canvas: Canvas) {
        val b = bounds
        borderRect.apply {
            left = bounds.left + borderWidth / 2
            top = bounds.top + borderWidth / 2
            right = bounds.right - borderWidth / 2
            bottom = bounds.bottom - borderWidth / 2
        }
        // The fill shares the border rect, so its outer edge lies under the middle of the stroke
        // drawn next.
        canvas.drawRoundRect(borderRect, radius, radius, solidPaint)
        // The gradient spans (0,0) to (width,height) of the bounds, so only a size change, not a
        // move, requires a new shader.
        if (gradient == null || b.width() != lastWidth || b.height() != lastHeight) {
            gradient = LinearGradient(
                0f, 0f, bounds.width().toFloat(), bounds.height()
                    .toFloat(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP
            )
            borderPaint.shader = gradient
            lastWidth = b.width()
            lastHeight = b.height()

        }
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint)
    }

    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        solidPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        solidPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
