/*
 * Shows a title badge next to a countdown to a parsed end time, with both text views built once in
 * code. setData parses the end time, builds the views and runs updateCountdown. refreshIfEnabled
 * repeats the countdown at most once a second. When there is no usable end time, the countdown
 * slides away behind the title and the rounded translucent background is removed. reset clears the
 * data and hides the view but keeps the child views for reuse.
 */
package com.veldato.maiduidui.videoplayer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.runtime.AppRuntime
import app.util5.ClickThrottle
import app.util5.DateUtils2
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import com.veldato.maiduidui.videoplayer.R

class TicketEffectiveEndTimeView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val timeMarginLeft: Int by lazy {
        DisplayUtils.dpToPxCompat(context, 7f)
    }
    private val timeMarginRight: Int by lazy {
        DisplayUtils.dpToPxCompat(context, 14f)
    }
    private val timeMinWidth: Int by lazy {
        DisplayUtils.dpToPxCompat(context, 54f)
    }
    private val titleWidth: Int by lazy {
        DisplayUtils.dpToPxCompat(context, 108f)
    }

    var endTimeText: String? = null
    var titleText: String? = null
    /**
     * Parsed end time in milliseconds; -1, or any value up to 0, means there is no usable end
     * time.
     */
    var endTimeMillis: Long = -1
    var titleView: TextView? = null
    var timeView: TextView? = null

    fun hasTitle(): Boolean {
        return !TextUtils.isEmpty(titleText)
    }

    fun hasEndTime(): Boolean {
        // Requires both a non-empty text and a positive parsed time.
        return !TextUtils.isEmpty(endTimeText) && 0 < endTimeMillis
    }

    fun hasContent(): Boolean {
        return hasEndTime() || hasTitle()
    }

    fun reset() {
        visibility = GONE
        endTimeText = null
        titleText = null
        endTimeMillis = -1
    }

    private fun ensureViews() {
        // The views are built only when neither exists, so repeated setData calls reuse them.
        if (titleView == null && timeView == null) {
            setGravity(Gravity.CENTER)
            orientation = HORIZONTAL

            titleView = AppCompatTextView(context).apply {
                setTextColor(Color.WHITE)
                setShadowLayer(3F, 0F, 1F, Color.parseColor("#33222427"))
                gravity = Gravity.CENTER
                textSize = 12f
                // The raised Z keeps the title drawn above the time view while animateHideTime
                // slides the time view leftward underneath it.
                translationZ = 10f
                setBackgroundResource(R.drawable.ic_ticket_effective_end_time_title)

                // Inside apply, this is the new TextView, and addView resolves to the enclosing
                // layout.
                addView(this, LayoutParams(titleWidth, LayoutParams.MATCH_PARENT))
            }

            timeView = AppCompatTextView(context).apply {
                setTextColor(Color.parseColor("#FF00A9FF"))
                textSize = 12f
                minWidth = timeMinWidth
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)

                addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                    leftMargin = timeMarginLeft
                    rightMargin = timeMarginRight
                })
            }
        }
    }

    fun refreshIfEnabled(position: Int, duration: Int) {
        // The position and duration arguments are not read; the shared throttle key limits
        // refreshes to one per 1000 ms.
        if (endTimeMillis <= 0) return
        if (!ClickThrottle.isActionAllowed("ticket_effective_update", 1000)) return
        updateCountdown(false)
    }

    fun setData(title: String?, endTime: String?) {
        endTimeText = endTime
        titleText = title
        endTimeMillis = if (TextUtils.isEmpty(endTimeText)) {
            -1
        } else {
            DateUtils2.parseDateTime(endTimeText)
        }

        ensureViews()
        titleView?.text = title
        updateCountdown(true)
    }

    fun showView() {
        visibility = VISIBLE
    }

    fun hideView() {
        visibility = GONE
    }

    val isVisibleState: Boolean
        get() = visibility == VISIBLE

    fun animateHideTime() {
        val layoutParams = timeView?.layoutParams ?: return
        layoutParams as LayoutParams

        // The left margin animates from its current value to minus the sum of the right margin and
        // the width, which moves the time view fully past its left edge. With a 7dp left margin, a
        // 14dp right margin and a 54dp width, it goes from 7dp to -68dp.
        ValueAnimator.ofInt(
            layoutParams.leftMargin,
            -(layoutParams.rightMargin + (timeView?.width ?: 0))
        ).apply {
            addUpdateListener {
                timeView?.run {
                    val params = this.layoutParams as LayoutParams
                    params.leftMargin = it.animatedValue as Int
                    this.layoutParams = params
                }
            }
            addListener(object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    timeView?.run {
                        val params = this.layoutParams as LayoutParams
                        // The margin is restored and the view hidden, so a later updateCountdown
                        // shows it in its normal place.
                        params.leftMargin = timeMarginLeft
                        this.layoutParams = params
                    }
                    timeView?.visibility = GONE
                    updateBackground()
                }
            })
            duration = 500
            start()
        }
    }

    fun updateBackground() {
        // No end time means no background, which matches the hidden countdown.
        if(endTimeMillis <= 0) {
            DrawableUtils.applyBackground(this, null)
            return
        }
        DrawableUtils.applyBackground(this,
            DrawableUtils.roundedGradientDp(
                context,
                Color.parseColor("#80000000"),
                Color.parseColor("#80000000"),
                DisplayUtils.dpToPxCompat(context, 60f),
                GradientDrawable.Orientation.LEFT_RIGHT)
        )
    }

    fun updateCountdown(updateBackground: Boolean) {
        if (endTimeMillis <= 0) {
            animateHideTime()
            return
        }

        // Remaining milliseconds: the end time minus AppRuntime's timeout value.
        val countDown =
            endTimeMillis - AppRuntime.getInstance().timeout
        if (countDown <= 0) {
            // An expired countdown shows zeros and returns before the background is refreshed.
            timeView?.text = "00:00:00"
            return
        }

        timeView?.visibility = VISIBLE
        timeView?.text = DateUtils2.formatPaddedDuration(countDown)
        // Only setData asks for the background; periodic refreshes leave it as it is.
        if (updateBackground) {
            updateBackground()
        }
    }
}
