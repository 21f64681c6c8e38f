/*
 * Shows an error overlay with a retry control on a vertical video page, inflated into this
 * FrameLayout. showError reveals it and resetState hides it and clears its text and image. Taps on
 * the error text or the retry area are throttled and reported to the RetryListener. Each layout
 * change resizes the background image to suit portrait or landscape.
 */
package com.veldato.maiduidui.view.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.veldato.maiduidui.R

import app.util5.ClickThrottle
import app.util5.DisplayUtils

class VerticalVodNetErrorView : FrameLayout {
    /**
     * These lazy lookups run on first access, which must come after the inflate in initView;
     * before that, findViewById finds none of these views.
     */
    private val layoutDefShortDramaError: View by lazy { findViewById(R.id.layout_def_short_drama_error) }
    private val layoutShortDramaNetError: View by lazy { findViewById(R.id.layout_short_drama_net_error) }

    val imgTipsBg: ImageView by lazy { findViewById(R.id.img_error_tips_bg) }
    val textDefError: TextView by lazy { findViewById(R.id.text_virtual_net_error) }
    val textNetReLoad: TextView by lazy { findViewById(R.id.text_net_re_load) }
    val layoutNetReLoad: View by lazy { findViewById(R.id.layout_net_re_load) }

    val imgShortDramaError: ImageView by lazy { findViewById(R.id.img_short_drama_error) }
    val iconErrorRetry: ImageView by lazy { findViewById(R.id.icon_error_retry) }

    /**
     * Holds -1 until showError stores a type.
     */
    var errorType = -1
    var listener: RetryListener? = null

    /**
     * A null context throws here because of the !! operator.
     */
    constructor(context: Context?) : super(context!!) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        initView()
    }

    fun initView() {
        // Passing this as the root attaches the inflated views directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_vertical_short_drama_page_net_error , this)

        textDefError.setOnClickListener {
            // Retry fires only when ClickThrottle.isClickAllowed(800) permits it, and both
            // handlers report -1 rather than the stored errorType.
            if (ClickThrottle.isClickAllowed(800)) {
                listener?.onRetry(-1)
            }
        }
        layoutNetReLoad.setOnClickListener {
            if (ClickThrottle.isClickAllowed(800)) {
                listener?.onRetry(-1)
                playRetryAnimation()
            }
        }
    }

    fun resetState() {
        visibility = GONE
        textDefError.text = ""
        imgTipsBg.setImageResource(0)
    }

    fun showError(errorType: Int) {
        this.errorType = errorType
        showNetErrorLayout(errorType)
        visibility = VISIBLE
    }

    fun showNetErrorLayout(errorType: Int) {
        // Whatever errorType is passed, the default layout is hidden and the net-error layout is
        // shown.
        layoutDefShortDramaError.visibility = GONE
        layoutShortDramaNetError.visibility = VISIBLE
    }

    fun playRetryAnimation() {
        // Clearing first makes repeated taps restart the spin from 0 degrees.
        iconErrorRetry.clearAnimation()
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 500
        iconErrorRetry.startAnimation(rotateAnimation)
    }

    interface RetryListener {
        fun onRetry(errorType: Int)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Before measurement the size is 0, so sizing is skipped until then.
        if (width == 0 || height == 0) {
            return
        }
        val imgTipsBgLayout = imgTipsBg.layoutParams ?: return
        if (changed) {
            // Size the error tips background to the current orientation
            if (DisplayUtils.isPortrait(context)) {
                // Integer math keeps a 375:211 ratio, so a width of 750 gives a height of 422.
                val pxHeight = width * 211 / 375
                imgTipsBgLayout.height = pxHeight
            } else {
                val maxWidth = 667
                val pxWidth = DisplayUtils.dpToPx(context, maxWidth.toFloat())
                // When 667dp in pixels reaches or passes the longer screen side, the width is
                // capped at that side.
                if (pxWidth >= Math.max(width, height)) {
                    imgTipsBgLayout.width = Math.max(width, height)
                } else {
                    imgTipsBgLayout.width = pxWidth
                }
                // -1 is MATCH_PARENT.
                imgTipsBg.layoutParams.height = -1
            }
            // Reassigning the params makes the new size take effect.
            imgTipsBg.layoutParams = imgTipsBgLayout
        }
    }
}
