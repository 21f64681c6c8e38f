/*
 * Shows a network-error panel with a retry button for virtual video playback. The layout is
 * inflated in every constructor before the click handler is set. A tap plays a one-turn spin on
 * the retry icon, calls the listener and reports the click to the analytics helper.
 */
package com.veldato.maiduidui.videoplayer.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.videoplayer.R

class VirtualVodNetErrorView : FrameLayout {


    val textNetError by lazy { findViewById<TextView>(R.id.text_virtual_net_error) }
    val layoutRetryBtn by lazy { findViewById<View>(R.id.layout_retry_btn) }

    val iconErrorRetry by lazy { findViewById<ImageView>(R.id.icon_error_retry) }
    /**
     * Optional; with no listener, a tap still spins the icon and is tracked, but no retry is
     * started.
     */
    var listener: RetryListener? = null

    constructor(context: Context?) : super(context!!) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        initView()
    }


    @SuppressLint("SetTextI18n")
    fun showError() {
        visibility = VISIBLE
        textNetError.text = "${resources.getString(R.string.mdd_click_retry)}"
    }

    fun hideError() {
        visibility = GONE
        // Clears the text as well, so showError must set it again each time.
        textNetError.text = ""
    }

    fun initView() {
        // This must come before the lazy views are first read, because a lazy findViewById keeps
        // the first result it gets, even a null one.
        LayoutInflater.from(context).inflate(R.layout.view_virtual_vod_net_error, this)
        layoutRetryBtn.setOnClickListener { v ->
            startRetryAnimation()
            listener?.onRetry()
            // Records the tap through the analytics auto-track helper after the retry has been
            // started.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun startRetryAnimation() {
        // Only animates when the icon was found in the inflated layout.
        iconErrorRetry?.let {
            it.clearAnimation()
            // Pivots at 0.5 of the icon's own width and height, so the icon turns on its center
            // through one full turn in 500 ms.
            val rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.setDuration(500)
            it.startAnimation(rotateAnimation)
        }
    }

    interface RetryListener {
        fun onRetry()
    }
}
