/*
 * Strokes a rounded-rectangle border with a two-color linear gradient running from the top-left to
 * the bottom-right of the bounds' size. The stroke is inset by half its width so it stays inside
 * the bounds. Each draw refreshes the border rect from the current bounds, but rebuilds the
 * gradient only when the width or height differs from the last one used.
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

class MddGradientBorderDrawable(
    var borderWidth: Float,
    var radius: Float,
    var startColor: Int,
    var endColor: Int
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
        // Only size is compared, because the gradient spans (0,0) to (width,height) regardless of
        // the bounds' position.
        if (gradient == null || b.width() != lastWidth || b.height() != lastHeight) {
            gradient = LinearGradient(
                0f, 0f, bounds.width().toFloat(), bounds.height()
                    .toFloat(), startColor, endColor, Shader.TileMode.CLAMP
            )
            borderPaint.shader = gradient
            lastWidth = b.width()
            lastHeight = b.height()
        }
        // The lazily created rect is updated in place on every draw, so bounds changes move it
        // without allocating a new one.
        borderRect.apply {
            left = bounds.left + borderWidth / 2
            top = bounds.top + borderWidth / 2
            right = bounds.right - borderWidth / 2
            bottom = bounds.bottom - borderWidth / 2
        }
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint)
    }

    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
