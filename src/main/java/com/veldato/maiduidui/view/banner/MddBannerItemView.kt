/*
 * Builds a rounded banner tile with an image that fills the frame and a caption strip laid over
 * its bottom edge. Every constructor calls initLayout, so the children exist however the view is
 * created.
 */
package com.veldato.maiduidui.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2
import app.util5.DisplayUtils

class MddBannerItemView : FastRatioFrameLayout2 {

    /**
     * Lazy, so the view is built on first access, which is initLayout during construction. Center
     * crop fills the tile and trims whatever overflows.
     */
    val imageView: ImageView by lazy {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * The caption draws on a shadow background with white text and 6 dp padding on the left and
     * bottom, and gravity keeps the text at the foot of its strip.
     */
    val titleText: TextView by lazy {
        val tv = TextView(context)
        tv.gravity = Gravity.BOTTOM
        tv.setBackgroundResource(R.drawable.bg_banner_bottom_shadow)
        tv.maxEms = 12
        tv.setTextColor(tv.resources.getColor(R.color.white))
        tv.setPadding(DisplayUtils.dpToPx(tv.context, 6f), 0, 0, DisplayUtils.dpToPx(tv.context, 6f))
        tv
    }

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout()
    }

    fun initLayout() {
        setRoundRadius(DisplayUtils.dpToPx(context, 4f))

        addView(imageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Added after the image, so the FrameLayout draws the caption strip on top of it. The
        // strip is 50 dp tall, and its gravity pins it to the bottom edge.
        addView(titleText, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(context, 50f),
        ).apply {
            gravity = Gravity.BOTTOM
        })
    }

    fun setTitle(title: String?) {
        titleText.text = title
    }
}
