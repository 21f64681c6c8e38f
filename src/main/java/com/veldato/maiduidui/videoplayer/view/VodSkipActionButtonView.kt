/*
 * Shows a skip-intro or skip-ending button over the player and tracks how long each prompt may
 * stay up. Callers set the type with updateSkipType and allow display with setCanShowButton. They
 * then request placement through scheduleLayout or postLayout, which post layoutAndShow to
 * position the button, fade it in, time-stamp it and report it. A click or hideButton retires the
 * prompt for that type until reset. shouldStillShow uses the stored timestamps to decide whether
 * the 5-second window remains.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.TextView
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.utils.VodIconControllerStyle

/**
 * @Description: 自定义片头片尾跳转按钮
 */
class VodSkipActionButtonView : FrameLayout, VodIconControllerStyle.MarginListener {

    /**
     * -1 means no type. 0 and 1 select the start and end prompts, and any other value never passes
     * shouldStillShow.
     */
    private var skipType = -1
    private var listener: SkipActionListener? = null
    private var canShowButton = false

    private val displayDurationMs = 5000L
    /**
     * -1 means the start prompt has not been shown since the last reset; otherwise this is the
     * wall-clock time of its first display.
     */
    private var startShownTime = -1L
    /**
     * Cleared when the start prompt is hidden while visible, so it is not offered again until
     * reset.
     */
    private var startPromptAvailable = true
    private var endShownTime = -1L
    private var endPromptAvailable = true
    /**
     * Lets the next layoutAndShow report visibility even when the button is already visible.
     */
    private var skipTypeChanged = false

    private val textVodSkipAction by lazy { findViewById<TextView>(R.id.text_vod_skip_action) }

    constructor(context: Context?) : super(context!!) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.vod_skip_action_button_view, this)
        DrawableUtils.applyBackground(
            textVodSkipAction,
            DrawableUtils.roundedSolid(context, Color.parseColor("#80000000"), DisplayUtils.dpToPx(context, 20f).toFloat())
        )

        // Reports the click with the current type first, because hideButton then clears skipType
        // to -1.
        textVodSkipAction.setOnClickListener {
            listener?.onSkipClicked(skipType)
            hideButton()
        }
    }

    fun getListener(): SkipActionListener? {
        return listener
    }

    fun setListener(listener: SkipActionListener?) {
        this.listener = listener
    }

    fun updateSkipType(type: Int) {
        if (skipType != type) {
            skipTypeChanged = true
        }
        skipType = type
        // 0: 片头, 1: 片尾
        when (skipType) {
            0 -> textVodSkipAction.text = context.getString(R.string.player_skip_start)
            1 -> textVodSkipAction.text = context.getString(R.string.player_skip_end)
        }
    }

    fun getSkipType(): Int {
        return skipType
    }

    fun shouldStillShow(): Boolean {
        return if (skipType == 0) {
            // Example: shown at time T, a check at T+4000 returns true and at T+6000 returns
            // false. A never-shown prompt (-1) returns true while it is still available.
            startPromptAvailable && (startShownTime == -1L || (startShownTime > 0 && System.currentTimeMillis() - startShownTime <= displayDurationMs))
        } else if (skipType == 1) {
            endPromptAvailable && (endShownTime == -1L || (endShownTime > 0 && System.currentTimeMillis() - endShownTime <= displayDurationMs))
        } else {
            false
        }
    }

    fun fadeTo(visible: Boolean, animate: Boolean) {
        val runnable = {
            alpha = if (visible) 1f else 0f
        }
        // With animate true, the alpha jumps after a 100 ms delay rather than fading gradually.
        if (animate) {
            postDelayed(runnable, 100)
        } else {
            runnable()
        }
    }

    fun setAlphaInstant(visible: Boolean) {
        fadeTo(visible, false)
    }

    fun scheduleLayout(rightMarginDp: Int, bottomMarginDp: Int, bottomParent: Boolean) {
        if (!canShowButton) return
        // Unlike postLayout, this also refuses while the view is GONE, which is the state
        // hideButton leaves.
        if (visibility == GONE) return

        post {
            layoutAndShow(rightMarginDp, bottomMarginDp, bottomParent)
        }
    }

    fun getCanShowButton(): Boolean {
        return canShowButton
    }

    fun setCanShowButton(canShow: Boolean) {
        canShowButton = canShow
    }

    fun hideButton() {
        // The prompt is retired and the listener told only if the button was actually showing.
        if (visibility == VISIBLE) {
            if (skipType == 0) {
                startPromptAvailable = false
            } else if (skipType == 1) {
                endPromptAvailable = false
            }

            // Captured before skipType is cleared below, so the posted callback reports the hidden
            // type instead of -1.
            val hiddenType = skipType
            post {
                listener?.onButtonVisibilityChanged(false, hiddenType)
            }
        }

        skipType = -1
        canShowButton = false
        visibility = GONE
    }


    /**
     * Makes both prompts available again with fresh windows; skipType and visibility are left as
     * they are.
     */
    fun reset() {
        canShowButton = false
        startShownTime = -1
        endShownTime = -1
        startPromptAvailable = true
        endPromptAvailable = true
    }

    fun postLayout(rightMarginDp: Int, bottomMarginDp: Int, bottomParent: Boolean) {
        if (!canShowButton) return

        post {
            layoutAndShow(rightMarginDp, bottomMarginDp, bottomParent)
        }
    }

    private fun layoutAndShow(rightMarginDp: Int, bottomMarginDp: Int, bottomParent: Boolean) {
        val layoutParams = textVodSkipAction.layoutParams as LayoutParams
        // With bottomParent, the caller's margin is used as given. Otherwise a fixed 28 dp in
        // portrait or 35 dp in landscape is converted to pixels.
        layoutParams.bottomMargin = if (bottomParent) {
            bottomMarginDp
        } else {
            if (DisplayUtils.isPortrait(context)) {
                DisplayUtils.dpToPxCompat(context, 28f)
            } else {
                DisplayUtils.dpToPxCompat(context, 35f)
            }
        }

        textVodSkipAction.layoutParams = layoutParams
        // Fades in only when the button is not yet visible, so repeated layouts of a shown button
        // do not restart the fade.
        if (visibility != VISIBLE) {
            AlphaAnimation(0f, 1f).apply {
                duration = 100
                startOffset = 10
            }.let {
                textVodSkipAction.clearAnimation()
                textVodSkipAction.startAnimation(it)
            }
        }

        if (skipTypeChanged || visibility != VISIBLE) {
            // The callback reads skipType when it fires 300 ms later, not when it is posted.
            postDelayed({
                listener?.onButtonVisibilityChanged(true, skipType)
            }, 300)
        }

        if (skipType == 0) {
            // Only the first display stamps the time, so later layouts do not extend the 5-second
            // window.
            if (startShownTime == -1L) {
                startShownTime = System.currentTimeMillis()
            }
        } else if (skipType == 1) {
            if (endShownTime == -1L) {
                endShownTime = System.currentTimeMillis()
            }
        }
        visibility = VISIBLE
        skipTypeChanged = false
    }

    override fun onMarginChanged(rightMargin: Int) {
        val container = textVodSkipAction
        val layoutParams = container.layoutParams as LayoutParams
        layoutParams.rightMargin = rightMargin
        container.layoutParams = layoutParams
    }

    interface SkipActionListener {
        fun onSkipClicked(skipType: Int)
        fun onButtonVisibilityChanged(visible: Boolean, skipType: Int)
    }
}
