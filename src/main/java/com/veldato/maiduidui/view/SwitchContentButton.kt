/*
 * A button that inflates layout_button_switch into itself and paints a background drawable built
 * from a color that depends on dark mode. It wraps every click listener so that a click first
 * spins the refresh icon, then calls the caller's listener, and then reports the click to Sensors
 * Data tracking.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import theme.ColorResolver

/**
 * 换一组按钮
 */
class SwitchContentButton : LinearLayout {

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews()
    }

    private val btnRefresh by lazy { findViewById<View>(R.id.iv_refresh) }

    @SensorsDataInstrumented
    fun onButtonClick(listener: View.OnClickListener?, view: View?) {
        startRefreshAnimation()
        listener?.onClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_button_switch, this, true)

        // The color is picked once during inflation, so a later theme change does not repaint this
        // background unless the view is recreated.
        val fillColor = if (ColorResolver.isDarkMode(context)) "#334B4F5E" else "#EEEEEE"
        DrawableUtils.applyBackground(
            this,
            DrawableUtils.strokedRoundedColored(
                context,
                Color.parseColor(fillColor),
                Color.parseColor(fillColor),
                0f,
                DisplayUtils.dpToPx(context, 8f).toFloat()
            )
        )
    }

    private fun startRefreshAnimation() {
        // Spins about its own center; repeatCount 1 plays it twice, so one click gives two 500 ms
        // turns, about 1000 ms in all.
        val rotateAnimation: Animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 500
        rotateAnimation.repeatCount = 1
        btnRefresh?.startAnimation(rotateAnimation)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Even a null listener is wrapped, so the view stays clickable and still animates and
        // tracks clicks.
        super.setOnClickListener { onButtonClick(listener, it) }
    }

}
