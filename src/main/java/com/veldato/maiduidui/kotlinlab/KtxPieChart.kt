/*
 * Custom view that reads its showText and labelPosition flags from XML attributes and builds three
 * paints, for text, fill and a blurred shadow. Property initializers run before the init block, so
 * textColor and textSize already hold their declared values when the paints are built. The draw,
 * size and layout overrides only call through to View.
 */
package com.veldato.maiduidui.kotlinlab

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.veldato.maiduidui.R

class KtxPieChart(context : Context, attrs : AttributeSet) : View(context, attrs) {
    private var showText : Boolean = false
    private var labelPosition = 0
    private var textColor = 0x646464

    private var textSize = 0f
    val textPaint : Paint
    val fillPaint : Paint
    val shadowPaint : Paint

    /**
     * Calls invalidate to redraw and requestLayout to re-measure, because showing or hiding text
     * can change the view's size.
     */
    fun setShowText(showText : Boolean){
        this.showText = showText
        invalidate()
        requestLayout()
    }

    fun isShowText() : Boolean = showText

    override fun onDraw(canvas : Canvas) {
        super.onDraw(canvas);

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

    }


    init {
        this.textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            // Without a configured size, adopt the paint's default text size
            if (this@KtxPieChart.textSize == 0f) {
                this@KtxPieChart.textSize = textSize
            } else {
                setTextSize(this@KtxPieChart.textSize)
            }
        }
        this.fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            setTextSize(this@KtxPieChart.textSize)
        }
        this.shadowPaint = Paint(0).apply {
            color = 0x101010
            // A NORMAL blur with radius 8 softens the shape's edges both inside and outside.
            maskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL)
        }

        // Style attribute and style resource are both 0, so values come only from the XML
        // attributes and the theme.
        var a  = context.theme.obtainStyledAttributes(attrs, R.styleable.KtxPieChart, 0, 0)
        try {
            this.showText = a.getBoolean(R.styleable.KtxPieChart_showText, false)
            this.labelPosition = a.getInteger(R.styleable.KtxPieChart_labelPosition, 0)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle()
        }
    }
}
