/*
 * Caps a LinearLayout's width at a maxWidth read from XML attributes by rewriting the width
 * measure spec before LinearLayout measures normally.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import com.veldato.maiduidui.videoplayer.R

class MyLinearLayout : LinearLayout {
    private var maxWidth = Int.MAX_VALUE

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    fun loadAttributes(attributeSet: AttributeSet?) {
        val attrs: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyLinearLayout)
        // Without the attribute, or via the one-argument constructor, Int.MAX_VALUE leaves the cap
        // inactive; the dimension is in pixels, truncated to Int.
        maxWidth = attrs.getDimension(R.styleable.MyLinearLayout_maxWidth, Int.MAX_VALUE.toFloat()).toInt()
        attrs.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rawWidth = MeasureSpec.getSize(widthMeasureSpec)
        var params = widthMeasureSpec
        // E.g. parent offers 1200px with maxWidth 800: the spec becomes EXACTLY 800, so children
        // measure against 800; offers at or below the cap pass through unchanged.
        if (rawWidth > maxWidth) {
            params = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
        }
        super.onMeasure(params, heightMeasureSpec)
    }
}
